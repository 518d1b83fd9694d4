/*
 * Sends an app rating and comment through SendCommentOperation. When the server answers, it turns
 * the response into a UserComment and hands it to the DetailPresenter, which updates its stored
 * detail and list.
 */
package ir.quavilin.peltetia.universe.detail.rate

import ir.quavilin.peltetia.universe.comment.sendcomment.SendCommentOperation
import ir.quavilin.peltetia.universe.detail.DetailPresenter
import ir.quavilin.peltetia.universe.detail.comment.UserComment
import nucleus.presenter.Presenter

class DetailRatePresenter(private val detailPresenter: DetailPresenter) : Presenter<DetailRateView>() {

    companion object

    /**
     * JvmOverloads produces Java overloads for the trailing defaulted parameters: a rate of 0, an
     * empty comment and no login callback.
     */
    @JvmOverloads
    fun rateApp(packageName: String, url: String, defaultRate: Int = 0, defaultComment: String? = "", onLoggedIn: (() -> Unit)? = null) {
        SendCommentOperation.send(packageName, url, defaultComment, defaultRate, object : SendCommentOperation.CommentListener {
            override fun loggedIn() {
                onLoggedIn?.invoke()
            }

            override fun onCommentSent(commentResponse: SendCommentOperation.CommentResponse?) {
                // A null response throws here, and the detail is left unchanged.
                commentResponse ?: throw NullPointerException()
                val comment = UserComment.fromResponse(commentResponse)
                detailPresenter.userCommentSent(comment)
            }

            override fun finish() {

            }
        })
    }

}
