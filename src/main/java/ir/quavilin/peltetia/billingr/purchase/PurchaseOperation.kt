/*
 * Runs one product purchase from login through gateway choice to a single result. Each instance
 * registers itself in a registry under a random key. shouldLoad holds loading until a user is
 * logged in, and onChoseGateway sends the work to a wallet, bank, USSD, operator or MPL flow,
 * passing the subclass's payOperation and a listener that leads back to response. response
 * publishes the outcome on purchaseResultSubject and tears down the registry entry, the dialog
 * listeners and the product info dialog. MPL takes an extra round trip: a token comes out on
 * startMplActivitySubject, and the caller must then call confirmMplOperation.
 */
package ir.quavilin.peltetia.billingr.purchase

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.MainApplication
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.model.OperatorRequest
import ir.quavilin.peltetia.billing.model.Product
import ir.quavilin.peltetia.billing.model.UssdRequest
import ir.quavilin.peltetia.billingr.charge.WalletChargeOperation
import ir.quavilin.peltetia.billingr.pay.PayOperation
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.pay.ussd.UssdPayOperation
import ir.quavilin.peltetia.billingr.pay.bank.PayBankOperation
import ir.quavilin.peltetia.billingr.pay.mpl.ConfirmMplOperation
import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel
import ir.quavilin.peltetia.billingr.pay.mpl.MplVerifyOperation
import ir.quavilin.peltetia.billingr.pay.mpl.PayMplOperation
import ir.quavilin.peltetia.billingr.pay.operator.NewNumberDialog
import ir.quavilin.peltetia.billingr.pay.operator.PayVerifyDialog
import ir.quavilin.peltetia.billingr.pay.operator.PaymentRequestOperatorOperation
import ir.quavilin.peltetia.billingr.pay.operator.SelectPhoneNumberDialog
import ir.quavilin.peltetia.billingr.pay.wallet.WalletPayOperation
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.login.LoginOperation
import java.util.UUID

/**
 * Subclasses supply payOperation and the USSD and operator request builders; product is a var
 * because wallet charging replaces it with a copy carrying the new balance.
 */
abstract class PurchaseOperation(private val packageName: String, var product: Product) : RegistryItem(UUID.randomUUID().toString()) {

    /**
     * Emits a model for each MPL token received; as a PublishSubject it does not replay, so an
     * observer that subscribes late misses earlier tokens.
     */
    val startMplActivitySubject = PublishSubject.create<MplActivityModel>()
    /**
     * A SingleSubject keeps only its first success, so a later response call does not change the
     * outcome subscribers see.
     */
    val purchaseResultSubject = SingleSubject.create<PayResultModel>()

    protected abstract val payOperation: PayOperation<*>

    init {
        // Registers this operation under its key
        RegistryItem.put(key, this)
    }

    protected abstract fun getUssdRequest(gate: Gateway.UssdGate): UssdRequest
    protected abstract fun getOperatorRequest(product: Product?, number: String): OperatorRequest

    override fun onLoad() {

    }

    /**
     * Starts login and returns false when nobody is logged in; cancelling the login ends the
     * purchase as canceled.
     */
    override fun shouldLoad(): Boolean {
        return if (IaUser.isLoggedIn()) {
            super.shouldLoad()
        } else {
            LoginOperation.login(object : LoginOperation.LoginListener {
                override fun onSuccess() {
                    // After a successful login the whole operation starts over, so shouldLoad is
                    // evaluated again, this time with a logged-in user.
                    load<PurchaseOperation>()
                }

                override fun onCancel() {
                    response(PayResultModel.Canceled())
                }
            })
            false
        }
    }

    /**
     * Emits the result before unregistering, so subscribers get the outcome even though the key is
     * removed right after.
     */
    protected fun response(payResultModel: PayResultModel) {
        Single.just(payResultModel).subscribe(purchaseResultSubject)
        unregister()
        ProductInfoDialog.close(key)
    }

    fun canceled() {
        response(PayResultModel.Canceled())
    }

    /**
     * A gateway with a null type is ignored. Example: balance 5000 and price 3000 pay from the
     * wallet; balance 2000 opens wallet charging, whose listener rebuilds product and calls this
     * method again with the same gateway.
     */
    fun onChoseGateway(gateway: Gateway) {
        when (gateway.type ?: return) {
            Gateway.Type.WALLET -> {
                if (product.walletBalance >= product.price) {
                    WalletPayOperation.pay(product.walletBalance, payOperation, WalletPayListener(gateway))
                } else {
                    WalletChargeOperation.charge(WalletChargeListener(gateway))
                }
            }
            Gateway.Type.BANK -> {
                PayBankOperation(payOperation, product.price, PurchaseSuccessListenerImp())
                        .start()
            }
            Gateway.Type.USSD -> {
                // A USSD gateway that is not a Gateway.UssdGate instance throws ClassCastException
                // at this cast.
                UssdPayOperation.start(getUssdRequest(gateway as Gateway.UssdGate), payOperation, PurchaseSuccessListenerImp())
            }
            Gateway.Type.OPERATOR, Gateway.Type.MPL -> {
                checkNumberAndPay(gateway.type ?: return)
            }
        }
    }

    /**
     * Stores the charged balance and repeats the gateway choice, so the balance check runs again
     * with the new amount.
     */
    private inner class WalletChargeListener(private val gateway: Gateway) : WalletChargeOperation.ChargeListener {
        override fun onCharged(newBalance: Int, amount: Int) {
            product = product.toBuilder().setWalletBalance(newBalance).build()
            onChoseGateway(gateway)
        }
    }

    private inner class WalletPayListener(private val gateway: Gateway) : WalletPayOperation.WalletPayListener {

        /**
         * Cancelling wallet payment leads to wallet charging rather than ending the purchase.
         */
        override fun onCanceled() {
            WalletChargeOperation.charge(WalletChargeListener(gateway))
        }

        override fun onSuccess(payResultModel: PayResultModel) {
            response(payResultModel)
        }

        override fun onFailed() {

        }

        override fun onLowCredit() {

        }
    }

    /**
     * OPERATOR shows the saved-number picker when the user has a number, otherwise the new-number
     * dialog. MPL with a saved number skips all dialogs and pays with the stored number; the
     * non-null assertions throw if the user or its number text is null.
     */
    private fun checkNumberAndPay(type: Gateway.Type) {
        if (type == Gateway.Type.OPERATOR) {
            if (IaUser.hasMobileNumber()) {
                SelectPhoneNumberDialog.newInstance(key)
                        .setNumberSelectListener(NumberSelected(type, object : PayVerifyDialog.VerifyListener {
                            // Drops the picker's pending request and switches to entering a new
                            // number.
                            override fun onVerified() {
                                SelectPhoneNumberDialog.cancelPendingRequest(key)
                                openNewNumberDialog(type)
                            }
                        }))
                        .setPrice(product.price)
            } else {
                openNewNumberDialog(type)
            }
        } else {
            if (IaUser.hasMobileNumber()) {
                numberSelected(IaUser.get()!!.mobileNumber!!.value.text!!, type, null)
            } else {
                openNewNumberDialog(type)
            }
        }
    }

    /**
     * Its verify callback reopens this same dialog, and the title has the product price formatted
     * into it.
     */
    private fun openNewNumberDialog(type: Gateway.Type) {
        NewNumberDialog.newInstance(key)
                .setListener(NumberSelected(type, object : PayVerifyDialog.VerifyListener {
                    override fun onVerified() {
                        openNewNumberDialog(type)
                    }
                }))
                .setTitle(MainApplication.instance.getString(R.string.enter_phone_for_pay).format(product.price))
    }

    /**
     * Detaches both number dialogs' listeners together with the registry entry, so they no longer
     * route numbers into this operation.
     */
    override fun unregister() {
        super.unregister()
        NewNumberDialog.clearListener()
        SelectPhoneNumberDialog.clearListener()
    }

    /**
     * Uses the order id as a string along with this operation's packageName.
     */
    fun confirmMplOperation(mplActivityModel: MplActivityModel) {
        ConfirmMplOperation.confirmMpl(mplActivityModel.orderId.toString(), packageName, payOperation, PurchaseSuccessListenerImp())
    }

    /**
     * Types other than OPERATOR and MPL do nothing here; the listener is null when MPL pays with
     * the saved number.
     */
    fun numberSelected(number: String, type: Gateway.Type, onOtpFragmentInfraction: PayVerifyDialog.VerifyListener?) {
        if (type == Gateway.Type.OPERATOR) {
            PaymentRequestOperatorOperation.start(getOperatorRequest(product, number), PurchaseSuccessListenerImp(), payOperation, onOtpFragmentInfraction)
        } else if (type == Gateway.Type.MPL) {
            PayMplOperation.start(product.price, number, MplTokenListener())
        }
    }

    /**
     * Gets the number from either dialog and forwards the verify listener so the flow can react to
     * OTP verification.
     */
    inner class NumberSelected(val type: Gateway.Type, internal var onOtpFragmentInfraction: PayVerifyDialog.VerifyListener) : SelectPhoneNumberDialog.OnNumberSelectListener {
        override fun onNumberSelect(number: String) {
            when (type) {
                Gateway.Type.OPERATOR -> {
                    numberSelected(number, type, onOtpFragmentInfraction)
                }
                Gateway.Type.MPL -> {
                    // For MPL, the number is first checked through MplVerifyOperation, and payment
                    // starts only when that succeeds.
                    MplVerifyOperation(onOtpFragmentInfraction).verify(number, object : MplVerifyOperation.Listener {
                        override fun onError(message: String) {

                        }

                        override fun onSuccess() {
                            numberSelected(number, type, onOtpFragmentInfraction)
                        }
                    })
                }
                else -> {
                }
            }
        }
    }

    inner class PurchaseSuccessListenerImp : PurchaseResponseListener {
        override fun onResponse(payResultModel: PayResultModel?) {
            // A null result fails the non-null assertion instead of being emitted.
            response(payResultModel!!)
        }
    }

    inner class MplTokenListener : PayMplOperation.MplTokenListener {
        override fun onTokenReceived(token: String, orderId: Long) {
            // Pairs the token and order id with packageName for the later confirmMplOperation
            // call.
            startMplActivitySubject.onNext(MplActivityModel(token, orderId, packageName))
        }
    }

    interface PurchaseResponseListener {
        fun onResponse(payResultModel: PayResultModel?)
    }

    companion object {
        private const val TAG = "PurchaseOperation "
    }
}
