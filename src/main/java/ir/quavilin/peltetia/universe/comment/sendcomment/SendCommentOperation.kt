/*
 * Sends a user's rating, and an optional comment, for a package to a given URL, and waits for
 * login and a dialog confirmation before posting. send builds the operation, which registers
 * itself, and starts its first load. shouldLoad diverts to login while the user is logged out. The
 * first onLoad only opens the dialog; sendConfirmed then stores the chosen rate and text and loads
 * again, and that load posts the form. Success shows a toast, notifies the listener, closes the
 * dialog and logs an event, while errors either restart login or show a message.
 */
package ir.quavilin.peltetia.universe.comment.sendcomment

import android.text.TextUtils
import android.util.Log
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.gson.annotations.SerializedName
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.login.LoginOperation
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Request

class SendCommentOperation(private val packageName: String, private val url: String, private val defaultComment: String?, private var rate: Int, private val listener: CommentListener?) : SwordRegistryItem<SendCommentOperation.CommentResponse>(UUID.randomUUID().toString()) {
    private var body: String? = null
    private var confirmed: Boolean = false


    init {
        // Stores this operation under its random UUID key; every dialog call below finds it by
        // that same key.
        put(key, this)
    }

    /**
     * When logged out this load stops here, and a successful login only calls listener.finish, so
     * nothing here restarts the load.
     */
    override fun shouldLoad(): Boolean {
        if (!IaUser.isLoggedIn()) {
            login()
            return false
        }
        return super.shouldLoad()
    }

    override fun onLoad() {
        // confirmed is set only by sendConfirmed, so the first load opens the dialog and the
        // confirmed load sends the request.
        if (confirmed) {
            SendCommentDialog.startLoading(key)
            super.onLoad()
        } else {
            // Dismissing the dialog unregisters the operation, which also calls listener.loggedIn.
            SendCommentDialog.open(key, defaultComment, rate).setDismissListener(object : SendCommentDialog.DismissListener {
                override fun onDismiss() {
                    unregister()
                }
            })
        }
    }

    override fun createLoader(): com.peltetia.lib.sword.Sword<CommentResponse> {
        // the form is filled once, when the sword is made
        val installedVersionCode = AppUtils.getInstalledVersionCode(packageName)
        val form = FormBody.Builder()
        // Any value of -1 or below leaves the installed version out of the form.
        if (installedVersionCode > -1)
            form.add("installed_version_code", installedVersionCode.toString())
        // A null or empty body sends the rating alone.
        if (!TextUtils.isEmpty(body))
            form.add("body", body!!)
        form.add("rating", rate.toString())
        return Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request {
                return Urls.newRequest(url).post(form.build()).build()
            }
        }, CommentResponse::class.java, this).build()
    }


    /**
     * Replaces the constructor's rate, for example a default of 3 chosen as 5, before the form is
     * built.
     */
    fun sendConfirmed(rate: Int, body: String) {
        this.rate = rate
        this.body = body
        confirmed = true
        load<SendCommentOperation>()
    }

    override fun onSuccess(response: CommentResponse?) {
        unregister()
        // The message depends on the body: an empty body gets the rating-applied text, and any
        // text gets the after-auditing text.
        CommonUtils.makeToast(AppContext.get(), AppContext.get().getString(if (TextUtils.isEmpty(body)) R.string.ratingImposedOnApplication else R.string.commentWillBePublishedAfterAuditing)).show()
        listener?.onCommentSent(response)
        listener?.loggedIn()
        SendCommentDialog.close(key)
        Answers.getInstance().logCustom(CustomEvent(CommonUtils.commentKey).putCustomAttribute(CommonUtils.idKey, packageName))
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
        // Code 440 is treated as a logged-out session, so the dialog closes and login runs again.
        if (ErrorUtils.getErrorCode(e) == 440) {// needs login
            SendCommentDialog.close(key)
            login()
        } else {
            CommonUtils.makeToast(AppContext.get(), ErrorUtils.getErrorMessage(e)).show()
            // The dialog stays open with the typed text, so the user can confirm again.
            SendCommentDialog.stopLoading(key)
        }
    }

    private fun login() {
        LoginOperation.login(object : LoginOperation.LoginListener {
            override fun onSuccess() {
                listener?.finish()
            }

            override fun onCancel() {
                this@SendCommentOperation.unregister()
            }
        })
    }

    /**
     * Every path that unregisters, including success and login cancel, also closes the dialog and
     * calls listener.loggedIn.
     */
    override fun unregister() {
        super.unregister()
        Log.d(TAG, "suicide: ")
        SendCommentDialog.close(key)
        listener?.loggedIn()
    }

    fun operate() {
        super.release()
    }

    /**
     * Gson fills these fields from the one-letter JSON keys named in each annotation.
     */
    class CommentResponse {
        @SuppressWarnings("unused")
        @SerializedName("r")
        val rate: Int = 0
        @SuppressWarnings("unused")
        @SerializedName("b")
        val body: String? = null
        @SuppressWarnings("unused")
        @SerializedName("v")
        val versionCode: Int = 0
        @SuppressWarnings("unused")
        @SerializedName("c")
        val createDate: String? = null
    }

    interface CommentListener {
        fun onCommentSent(comment: CommentResponse?)

        fun loggedIn()

        fun finish()
    }

    companion object {
        var TAG = "SendCommentOperation"

        /**
         * Returns the started operation so the caller can later pass the confirmed values to
         * sendConfirmed.
         */
        fun send(packageName: String, url: String, defaultComment: String?, defaultRate: Int, listener: CommentListener?): SendCommentOperation {
            val operation = SendCommentOperation(packageName, url, defaultComment, defaultRate, listener)
            operation.load<SendCommentOperation>()
            return operation
        }
    }

}
