package ir.quavilin.peltetia.universe.comment.loading

import com.peltetia.lib.sword.Sword
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.common.CommonUtils
import com.peltetia.lib.sword.callback.RequestBuilder
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.login.LoginOperation
import okhttp3.FormBody
import java.util.UUID

/**
 * KEY is random per process, and send() refuses to start a second instance while one is
 * registered, so only one reply runs at a time.
 */
internal class ReplyOperation private constructor(private val url: String, private val listener: ReplyListener?) : SwordRegistryItem<Boolean>(KEY) {

    var body: String? = null

    interface ReplyListener {
        fun onSuccess()
    }

    override fun onSuccess(response: Boolean?) {
        unregister()

        CommonUtils.makeToastFromResId(AppContext.get(), R.string.commentWillBePublishedAfterAuditing).show()

        listener?.onSuccess()

        ReplyStore.clear()
        LoadingHelper.dismiss3()
    }

    override fun onError(e: Exception) {
        // On 440 the operation stays registered, so a successful login can reload it; any other
        // error unregisters it.
        if (ErrorUtils.getErrorCode(e) == 440) {
            // error code 440 asks the user to log in again
            LoadingHelper.dismiss3()
            login()
        } else {
            unregister()
            LoadingHelper.showMessage(ErrorUtils.getErrorMessage(e))
        }
    }

    /**
     * @return `true` if user has been logged in and should continue loading.
     */
    override fun shouldLoad(): Boolean {
        // Returning false stops the load; the login listener calls load() again after success.
        if (!IaUser.isLoggedIn()) {
            // show login
            login()
            return false
        }
        return super.shouldLoad()
    }


    override fun onLoad() {
        // Without a body nothing is posted; the url is only queued in ReplyStore.
        if (body == null) {
            // don't do anything, just add it to store
            ReplyStore.add(url)
        } else {
            super.onLoad()
            LoadingHelper.show()
        }
    }

    override fun release() {
        super.release()
        ReplyStore.clear()
        LoadingHelper.dismiss3()
    }

    internal fun fragmentCanceled() {
        // Cancels the request but keeps ReplyStore and the loading state untouched, unlike
        // release().
        super.release()
    }

    override fun createLoader(): Sword<Boolean> {
        // onLoad() only reaches super.onLoad() with a non-null body, so the request always has
        // one.
        assert(body != null)
        val requestBody = FormBody.Builder().apply {
            add("body", body!!)
        }.build()

        return Sword.fromRequestBuilder(RequestBuilder {
            Urls.newRequest(url).post(requestBody).build()
        }, Boolean::class.java, this).build()
    }

    private fun login() {
        LoginOperation.login(object : LoginOperation.LoginListener {
            override fun onSuccess() {
                // now that he/she has logged in, we load it
                this@ReplyOperation.load<ReplyOperation>()
            }

            override fun onCancel() {
                // A cancelled login with no body unregisters, so send() can start a new operation;
                // with a body the operation stays registered.
                if (body == null) {
                    unregister()
                }
            }
        })
    }

    companion object {
        private val KEY = UUID.randomUUID().toString()
        fun get(): ReplyOperation? {
            return RegistryItem.get<ReplyOperation>(KEY)
        }

        fun send(url: String, listener: ReplyListener? = null): Boolean {
            // Returns false without starting anything when an operation is already registered
            // under KEY.
            if (get() == null) {
                RegistryItem.put(KEY, ReplyOperation(url, listener)).load<ReplyOperation>()
                return true
            }
            return false
        }
    }
}
