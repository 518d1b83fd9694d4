/*
 * Posts a mobile number to the mpl-verify URL and reports through a Listener whether the server
 * accepted it. verify must run first, because it sets the listener that both callbacks
 * dereference; a later verify replaces it. Any answer other than true, including a missing one, is
 * routed into onError. onError reports ErrorUtils's message and then calls verifyListener's
 * onVerified.
 */
package ir.quavilin.peltetia.billingr.pay.mpl

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.billingr.pay.operator.PayVerifyDialog
import okhttp3.FormBody

/**
 * Checks with the server that a mobile number can pay through MPL. When it is refused the user
 * is told and, through verifyListener, asked for another number.
 */
class MplVerifyOperation(private val verifyListener: PayVerifyDialog.VerifyListener?) : SwordCallback<Boolean> {

    private var listener: Listener? = null

    fun verify(number: String, listener: Listener) {
        this.listener = listener
        val body = FormBody.Builder().add("mobile", number).build()
        Sword.fromRequest(Urls.newRequest().url(Urls.newStaticUrl("mpl-verify").build()).post(body).build(),
                Boolean::class.java, this).build().execute()
    }

    override fun onSuccess(response: Boolean?) {
        if (response == true) {
            listener!!.onSuccess()
        } else {
            onError(RuntimeException("number refused"))
        }
    }

    override fun onError(e: Exception) {
        listener!!.onError(ErrorUtils.getErrorMessage(e))
        verifyListener?.onVerified()
    }

    interface Listener {
        fun onSuccess()

        fun onError(message: String)
    }
}
