/*
 * Runs a wallet top-up: it first gets a charge amount from an amount picker, then opens a charge
 * session where a gateway is chosen, and sends that choice to a USSD, bank, operator or MPL
 * payment flow. The operation registers itself in the RegistryItem store under a random UUID key.
 * That key ties it to the session, the phone-number dialogs and any pending requests. Each payment
 * flow that reports success does so through WalletSuccessListenerImp, whose succeed() notifies the
 * caller, removes the session and unregisters. The expected order is charge(), then the amount
 * choice, then onChoseGateway().
 */
package ir.quavilin.peltetia.billingr.charge

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.MainApplication
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.model.GatewayRequest
import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.charge.amount.ChargeAmountOperation
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.pay.bank.BankOperation
import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel
import ir.quavilin.peltetia.billingr.pay.mpl.MplVerifyOperation
import ir.quavilin.peltetia.billingr.pay.mpl.PayMplOperation
import ir.quavilin.peltetia.billingr.pay.operator.NewNumberDialog
import ir.quavilin.peltetia.billingr.pay.operator.PayVerifyDialog
import ir.quavilin.peltetia.billingr.pay.operator.PaymentRequestOperatorOperation
import ir.quavilin.peltetia.billingr.pay.operator.SelectPhoneNumberDialog
import ir.quavilin.peltetia.billingr.pay.ussd.UssdOperation
import ir.quavilin.peltetia.billingr.purchase.PurchaseOperation
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.universe.user.IaUser
import java.util.UUID

/**
 * The private constructor means instances come only from charge(), and init registers each one so
 * other components can look it up by key.
 */
class WalletChargeOperation private constructor(private var listener: ChargeListener?) : RegistryItem(UUID.randomUUID().toString()) {

    /**
     * Holds the chosen charge amount, and its value of zero doubles as the "not chosen yet" flag
     * in onLoad().
     */
    private var amount = 0
    /**
     * Holds the wallet balance reported by the amount picker, which succeed() adds to amount to
     * give the new balance.
     */
    private var balance = 0

    init {
        RegistryItem.put(key, this)
    }

    override fun onLoad() {
        // an amount of zero means the user has not picked one yet
        if (amount == 0) {
            // The amount listener re-enters load() once a choice is made, so onLoad() runs again
            // and takes the else branch with amount now non-zero.
            ChargeAmountOperation.start(object : ChargeAmountOperation.ChargeListener {
                override fun onAmountSelected(newBalance: Int, chargeAmount: Int) {
                    balance = newBalance
                    amount = chargeAmount
                    load<WalletChargeOperation>()
                }

                override fun onCancelRequested() {
                    // Cancelling the picker unregisters the operation without calling the
                    // listener, so the caller never gets onCharged.
                    unregister()
                }
            })
        } else {
            val key = key
            // Opens the session under this operation's key with the current balance and amount;
            // the gateway choice later comes back through onChoseGateway().
            ChargeSession.open(key, balance, amount)
        }
    }

    fun onChoseGateway(gateway: Gateway) {
        val type = gateway.type
        // A gateway with a null type, or with a type not listed below, is ignored without any
        // feedback.
        if (type != null) {
            when (type) {
                Gateway.Type.USSD -> UssdOperation.start(UssdRequest.forCharge(amount.toLong(), gateway as Gateway.UssdGate), WalletSuccessListenerImp())
                Gateway.Type.BANK -> BankOperation(amount.toLong(), WalletSuccessListenerImp()).start()
                Gateway.Type.OPERATOR, Gateway.Type.MPL -> checkNumberAndPay(type)
                else -> {
                }
            }
        }
    }

    private fun checkNumberAndPay(type: Gateway.Type) {
        // For operator payments, a logged-in user picks among saved numbers, and the verify
        // callback drops that pending pick and falls back to manual entry. For MPL payments, a
        // logged-in user pays straight away with the account's mobile number.
        if (type == Gateway.Type.OPERATOR) {
            if (IaUser.isLoggedIn()) {
                SelectPhoneNumberDialog.newInstance(key)
                    .setNumberSelectListener(NumberSelected(type, object : PayVerifyDialog.VerifyListener {
                        override fun onVerified() {
                            SelectPhoneNumberDialog.cancelPendingRequest(key)
                            openNewNumberDialog(type)
                        }
                    }))
                    .setPrice(amount.toLong())
            } else {
                openNewNumberDialog(type)
            }
        } else if (IaUser.isLoggedIn()) {
            numberSelected(IaUser.get()!!.mobileNumber!!.value.text!!, type, null)
        } else {
            openNewNumberDialog(type)
        }
    }

    private fun openNewNumberDialog(type: Gateway.Type) {
        // Fills the enter_phone_for_pay placeholder with the amount as a Long; for example, an
        // amount of 50000 shows 50000 in the title.
        val message = String.format(MainApplication.instance.getString(R.string.enter_phone_for_pay), amount.toLong())
        NewNumberDialog.newInstance(key)
            .setListener(NumberSelected(type, object : PayVerifyDialog.VerifyListener {
                override fun onVerified() {
                    // The verify callback reopens the same dialog, so the user can enter another
                    // number.
                    openNewNumberDialog(type)
                }
            }))
            .setTitle(message)
    }

    /**
     * Operator payments send a gateway request carrying the amount and number, with the shared
     * success listener. MPL payments request a token, which MplTokenListener then stores as the
     * session's model.
     */
    fun numberSelected(number: String, type: Gateway.Type, onOtpFragmentInfraction: PayVerifyDialog.VerifyListener?) {
        if (type == Gateway.Type.OPERATOR)
            PaymentRequestOperatorOperation.start(GatewayRequest(null, amount.toLong(), number), WalletSuccessListenerImp(), null, onOtpFragmentInfraction)
        else if (type == Gateway.Type.MPL)
            PayMplOperation.start(amount.toLong(), number, MplTokenListener())
    }

    inner class MplTokenListener : PayMplOperation.MplTokenListener {
        override fun onTokenReceived(token: String, orderId: Long) {
            ChargeSession.get(key).model = MplActivityModel(token, orderId)
        }
    }

    inner class NumberSelected(val type: Gateway.Type, internal var onOtpFragmentInfraction: PayVerifyDialog.VerifyListener) : SelectPhoneNumberDialog.OnNumberSelectListener {
        override fun onNumberSelect(number: String) {
            when (type) {
                // An MPL number must pass verification before payment, and an error does nothing
                // here; an operator number goes straight to payment.
                Gateway.Type.MPL -> MplVerifyOperation(onOtpFragmentInfraction).verify(number, object : MplVerifyOperation.Listener {
                    override fun onSuccess() {
                        numberSelected(number, type, onOtpFragmentInfraction)
                    }

                    override fun onError(message: String) {}
                })
                Gateway.Type.OPERATOR -> numberSelected(number, type, onOtpFragmentInfraction)
                else -> {
                }
            }
        }
    }

    /**
     * Releases through the base class only, leaving the session in place and the listener
     * uncalled.
     */
    fun dialogCanceled() {
        super.release()
    }

    fun succeed() {
        val key = key
        // Reports balance plus amount as the new balance; for example, a balance of 20000 and an
        // amount of 50000 gives 70000.
        listener!!.onCharged(balance + amount, amount)
        ChargeSession.remove(key)
        unregister()
    }

    inner class WalletSuccessListenerImp : PurchaseOperation.PurchaseResponseListener {
        /**
         * The payResultModel is not inspected, so any response counts as success.
         */
        override fun onResponse(payResultModel: PayResultModel?) {
            succeed()
        }
    }


    interface ChargeListener {
        fun onCharged(newBalance: Int, amount: Int)
    }

    companion object {
        private const val TAG = "WalletChargeOperation "

        /**
         * charges user credit.
         */
        fun charge(listener: ChargeListener): WalletChargeOperation {
            val self = WalletChargeOperation(listener)
            // load() goes through the Operation machinery, which runs onLoad(); with amount still
            // zero it opens the amount picker first.
            self.load<WalletChargeOperation>()
            return self
        }
    }
}
