/*
 * Runs a wallet payment in two loads. The first load only saves the balance under the instance's
 * random key. A call to startPay marks it confirmed and loads again, which shows the wallet dialog
 * and starts payOperation with this object as listener. Success, low credit and cancellation clear
 * the stored balance, dialog and registration before notifying the WalletPayListener. A failure
 * only clears the balance and shows the message in the dialog.
 */
package ir.quavilin.peltetia.billingr.pay.wallet

import ir.quavilin.peltetia.billingr.pay.PayOperation
import ir.quavilin.peltetia.billingr.pay.PayOperation.PayListener
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.universe.user.login.LoginOperation
import java.util.UUID

class WalletPayOperation private constructor(private val balance: Int, private val payOperation: PayOperation<*>, private val listener: WalletPayOperation.WalletPayListener) : RegistryItem(UUID.randomUUID().toString()), PayListener {

    interface WalletPayListener {
        fun onCanceled()
        fun onSuccess(payResultModel: PayResultModel)
        fun onFailed()
        fun onLowCredit()
    }

    private var confirmed = false

    /**
     * Registration happens at construction under a fresh random key, so each payment's balance and
     * dialog entries are kept apart.
     */
    init {
        RegistryItem.put(key, this)
    }

    override fun onLoad() {
        // the payment itself only starts once startPay() has confirmed it
        if (confirmed) {
            WalletPayDialog.show(key)
            payOperation.start(this)
        } else {
            WalletBalanceStore.save(key, balance)
        }
    }

    fun startPay() {
        confirmed = true
        load<WalletPayOperation>()
    }

    fun canceled() {
        unregister()
        WalletBalanceStore.remove(key)
        WalletPayDialog.dismiss(key)
        listener.onFailed()
    }

    fun failureConfirmed() {
        unregister()
        listener.onLowCredit()
    }

    override fun onSuccess(payResultModel: PayResultModel) {
        unregister()
        WalletBalanceStore.remove(key)
        WalletPayDialog.dismiss(key)
        listener.onSuccess(payResultModel)
    }

    override fun onLoginRequired() {
        WalletBalanceStore.remove(key)
        LoginOperation.login(object : LoginOperation.LoginListener {
            override fun onSuccess() {
                // confirmed is still true here, so reloading after login reopens the dialog and
                // restarts payOperation.
                load<WalletPayOperation>()
            }

            override fun onCancel() {
                canceled()
            }
        })
    }

    override fun onLowCredit() {
        unregister()
        WalletBalanceStore.remove(key)
        WalletPayDialog.dismiss(key)
        listener.onCanceled()
    }

    /**
     * The operation stays registered here, so the dialog's failure state remains tied to this key.
     */
    override fun onFailed(message: String) {
        WalletBalanceStore.remove(key)
        WalletPayDialog.showFailure(key, message)
    }

    companion object {
        fun pay(balance: Int, payOperation: PayOperation<*>, listener: WalletPayOperation.WalletPayListener) {
            WalletPayOperation(balance, payOperation, listener).load<WalletPayOperation>()
        }
    }
}
