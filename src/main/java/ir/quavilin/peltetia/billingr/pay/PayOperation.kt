/*
 * Base for payment requests: start stores the listener first and then executes the Sword the
 * subclass builds, and the helpers forward each outcome to that listener.
 */
package ir.quavilin.peltetia.billingr.pay

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback

abstract class PayOperation<T> : SwordCallback<T> {
    private var listener: PayListener? = null

    fun start(listener: PayListener) {
        this.listener = listener
        makeSword().execute()
    }

    fun succeed(res: PayResultModel) {
        // These helpers use listener!!, so they must only run after start has set the listener.
        listener!!.onSuccess(res)
    }

    fun loginRequired() {
        listener!!.onLoginRequired()
    }

    fun notEnoughCredit() {
        listener!!.onLowCredit()
    }

    fun failed(message: String) {
        listener!!.onFailed(message)
    }

    protected abstract fun makeSword(): Sword<T>

    interface PayListener {
        fun onSuccess(result: PayResultModel)

        fun onLoginRequired()

        fun onLowCredit()

        fun onFailed(errorMsg: String)
    }
}
