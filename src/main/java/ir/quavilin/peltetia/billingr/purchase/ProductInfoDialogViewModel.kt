/*
 * Drives one purchase dialog: the operation is built on first use from the PurchaseClass subtype,
 * user actions are forwarded to it, and its results are relayed out. start links the operation's
 * result to purchaseSubjectResult, and mplActivityModel is only set once openMplActivity emits.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel

class ProductInfoDialogViewModel(val key: String,
                                 val purchaseClass: PurchaseClass
) : ViewModel () {
    val operation: PurchaseOperation by lazy {
        // The sealed PurchaseClass makes this when exhaustive; a null product in either branch
        // throws.
        when (purchaseClass) {
            is AppPurchaseModel -> {
                val app = purchaseClass.app
                val product = purchaseClass.product!!
                AppPurchaseOperation.purchase(app, product)
            }
            is InAppPurchaseModel -> {
                val packageName = purchaseClass.packageName
                val sku = purchaseClass.sku
                val payload = purchaseClass.developerPayload
                val product = purchaseClass.product!!
                InAppPurchaseOperation.purchase(packageName, sku, payload, product)
            }
        }
    }

    val donePurchase = MutableLiveData<Void>()

    /**
     * Each read builds a new chain, and the model is stored only while a subscriber receives
     * items.
     */
    val openMplActivity: Observable<MplActivityModel>
        get() = operation.startMplActivitySubject
                .doOnNext {
                    /*
                        mplActivityModel is not set before the mpl activity is emitted
                    */
                    mplActivityModel = it
                }

    lateinit var mplActivityModel: MplActivityModel

    val purchaseSubjectResult = SingleSubject.create<PayResultModel>()

    fun start() {
        operation.purchaseResultSubject
                .doOnSuccess { donePurchase.value = null }
                .subscribe(purchaseSubjectResult)
    }

    fun onGatewaySelected(gateway: Gateway) {
        operation.onChoseGateway(gateway)
    }

    fun confirmMplOperation() {
        // Throws if openMplActivity has not yet emitted, since mplActivityModel is lateinit.
        operation.confirmMplOperation(mplActivityModel)
    }

    fun canceled() {
        operation.canceled()
    }

    companion object {
        val TAG = "ProductInfoDialogViewModel"
    }
}
