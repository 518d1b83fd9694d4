/*
 * Loads an app's detail from the server with Sword, draws it as a list on the attached
 * DetailFragment and logs a content view. If the target carries a preview AppElement, a preview
 * list is drawn first, and a loading state appears after one second if nothing has arrived by
 * then. A response that lands before a view is attached is held and replayed in onTakeView. The
 * last detail is reused on later start calls and rebuilt when a user comment is added.
 */
package ir.quavilin.peltetia.universe.detail

import android.os.Handler
import android.view.View
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.universe.detail.comment.UserComment
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListHelper

class DetailPresenter(target: NetworkElement) : IListPresenter<DetailFragment>(target.url), SwordCallback<Detail> {

    /**
     * Last response, kept even if null; a non-null value makes start draw it again instead of
     * calling the server.
     */
    private var detail: Detail? = null
    // Response kept until a view is attached
    private var pending: Detail? = null
    /**
     * Set by both onSuccess and onError, so the delayed preview loading stays hidden once any
     * answer has come.
     */
    private var gotServerResult = false
    /**
     * True between callServer and its answer; start checks it so a second start sends no duplicate
     * request.
     */
    private var isWaitingForResult = false
    private var preview: AppElement? = null

    companion object {
        private var TAG = "DetailPresenter "
    }

    init {
        // Only a DetailTarget supplies a preview; otherwise start goes straight to the request.
        if (target is DetailTarget)
            preview = target.getApp()
    }

    override fun onTakeView(view: DetailFragment?) {
        super.onTakeView(view)
        // Delivers a response that arrived with no view attached, then clears it so it is
        // delivered once.
        if (pending != null) {
            onSuccess(pending)
            pending = null
        }
    }

    override fun start() {
        if (detail == null)
            // Posted to the current thread's looper, so the preview and the request run after
            // start returns.
            Handler().post {
                if (preview != null) {
                    showPreList()
                }
                if (!isWaitingForResult) {
                    callServer()
                }
            }
        else
            onSuccess(detail)
    }

    private inner class PreviewStartLoadingDelay : Runnable {
        override fun run() {
            // Runs one second after the preview list is drawn and shows loading only if no answer
            // has come yet.
            if (detail == null && !gotServerResult) {
                view?.showPreviewLoading()
            }
        }
    }

    private fun showPreList() {
        // With no view, nothing is drawn and no delayed loading task is scheduled.
        val view: DetailFragment? = view ?: return
        val list = Detail.elementsFor(this, preview!!)
        ListHelper.prepare(list)
        view!!.setList(GlobalList.newListBuilder<GlobalList.Basic.BasicBuilder>().setElements(list).build())
        view.setApp(preview!!)
        view.getPreviewView()!!.postDelayed(PreviewStartLoadingDelay(), 1000)
    }

    override fun retry() {
        callServer()
    }

    private fun callServer() {
        // Cleared so the preview loading can show again for this new request.
        gotServerResult = false
        isWaitingForResult = true
        Sword.fromRequestBuilder<Detail>(Urls.getRequestBuilder(url), Detail::class.java, this).build().execute()
    }

    override fun onSuccess(response: Detail?) {
        gotServerResult = true
        isWaitingForResult = false
        // Stored before the view check, so start can draw it once a view returns.
        detail = response
        val view = view
        if (view == null) {
            pending = response
            return
        }
        // A null body is sent to onError and shown as an error.
        if (response == null) {
            val e = Exception("Bad detail received from server")
            onError(e)
        } else {
            view.hideLoading()
            val list = response.elementsFor(this)
            ListHelper.prepare(list)
            view.setList(GlobalList.newListBuilder<GlobalList.Basic.BasicBuilder>().setElements(list).build())
            view.setApp(response)
            // Logs TAG as the content type, with the app's name and path.
            Answers.getInstance().logContentView(ContentViewEvent().putContentType(TAG).putContentName(response.name).putContentId(response.path))
        }
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
        gotServerResult = true
        isWaitingForResult = false
        val view = view
        view?.showError(e)
    }

    fun onDescriptionClick(view: View) {
        this.view?.showDescription(view)
    }

    override fun reload() {
        callServer()
    }

    override fun reset() {
        // Does nothing until both a view and a detail exist; the list is rebuilt from the current
        // detail, which may now hold a user comment.
        val view = view ?: return
        detail ?: return
        val list = detail!!.elementsFor(this)
        ListHelper.prepare(list)
        view.showElements(list)
    }

    override fun resetOrder() {
        reset()
    }

    fun userCommentSent(comment: UserComment) {
        val detail = detail ?: return
        // The detail is replaced by a copy holding the comment, then the list is redrawn through
        // resetOrder.
        val newDetail = detail.toBuilder().setUserComment(comment).build()
        this.detail = newDetail
        resetOrder()
    }

    fun getDetail(): Detail? {
        return detail
    }
}
