/*
 * Requests an MPL token for an amount and a mobile number. start builds the POST to the mpl-token
 * URL and passes a fresh instance, holding the caller's listener, as the callback. The private
 * constructor leaves start as the only way in. An answer with a token goes to the listener;
 * anything else shows a long toast and never reaches the listener.
 */
package ir.quavilin.peltetia.billingr.pay.mpl

import android.widget.Toast
import com.google.gson.annotations.SerializedName
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.MainApplication
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import okhttp3.FormBody

/**
 * Asks the server for an MPL (card) payment of an amount: the answer is the token and order id
 * that the card payment screen is started with.
 */
class PayMplOperation private constructor(private val listener: MplTokenListener) : SwordCallback<PayMplOperation.Response> {

    override fun onSuccess(response: Response?) {
        // A body without "t" counts as an error, while a missing "o" is read as order id 0.
        if (response?.token == null) {
            onError(RuntimeException("No response received"))
            return
        }
        listener.onTokenReceived(response.token, response.orderId)
    }

    override fun onError(e: Exception) {
        Toast.makeText(MainApplication.instance, ErrorUtils.getErrorMessage(e), Toast.LENGTH_LONG).show()
    }

    interface MplTokenListener {
        fun onTokenReceived(token: String, orderId: Long)
    }

    class Response {
        @SerializedName("t")
        val token: String? = null

        @SerializedName("o")
        val orderId: Long = 0
    }

    companion object {
        fun start(price: Long, number: String, listener: MplTokenListener) {
            val body = FormBody.Builder()
                    .add("amount", price.toString())
                    .add("mobile", number)
                    .build()
            Sword.fromRequest(Urls.newRequest().url(Urls.newStaticUrl("mpl-token").build()).post(body).build(),
                    Response::class.java, PayMplOperation(listener)).build().execute()
        }
    }
}
