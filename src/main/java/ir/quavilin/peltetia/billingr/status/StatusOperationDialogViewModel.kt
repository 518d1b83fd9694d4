/*
 * View model behind a status dialog that runs the purchase status check and passes its outcome on
 * through resultSubject. operation is picked lazily by the purchase model's type, and both kinds
 * write into statusStateSubject. start loads the operation and waits for its single result. On
 * StatusSuccess it rebuilds the purchase with the returned Product, opens the product info dialog
 * and then signals finishSubject. Already-owned, failed, canceled and SKU-not-found results go
 * straight to resultSubject.
 */
package ir.quavilin.peltetia.billingr.status

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel
import ir.quavilin.peltetia.billingr.purchase.InAppPurchaseModel
import ir.quavilin.peltetia.billingr.purchase.ProductInfoDialog
import ir.quavilin.peltetia.billingr.purchase.PurchaseClass

class StatusOperationDialogViewModel(
    val tag: String,
    private val purchaseModel: PurchaseClass,
    val resultSubject: SingleSubject<PayResultModel>
) : ViewModel() {

    companion object {
        val TAG = "StatusOperationDialogVM"
    }

    val finishSubject: MutableLiveData<Void?> = MutableLiveData()
    val statusStateSubject: SingleSubject<PayResultModel> = SingleSubject.create()
    /**
     * The when has no else, so it covers only these two PurchaseClass kinds, and the cast lets the
     * in-app operation share the declared type.
     */
    val operation: StatusOperation<AppStatusOperation.Response> by lazy {
        when (purchaseModel) {
            is AppPurchaseModel -> AppStatusOperation(
                tag,
                purchaseModel,
                statusStateSubject
            )

            is InAppPurchaseModel -> InAppStatusOperation(
                tag,
                purchaseModel,
                statusStateSubject
            ) as StatusOperation<AppStatusOperation.Response>
        }
    }

    @SuppressLint("CheckResult")
    fun start() {
        // Loading before subscribing is fine, because a SingleSubject keeps its value and replays
        // it to late subscribers.
        operation.load<Any>()
        // The operation is released as soon as a result arrives, before the consumer runs.
        statusStateSubject.doOnSuccess { operation.release() }.subscribe({
            if (it is PayResultModel.StatusSuccess) {
                // The identifying fields are copied unchanged, and only the fetched Product is
                // attached.
                val updatedPurchase = when (purchaseModel) {
                    is AppPurchaseModel -> AppPurchaseModel(purchaseModel.app, it.product)
                    is InAppPurchaseModel -> InAppPurchaseModel(
                        purchaseModel.packageName, purchaseModel.sku, purchaseModel.developerPayload,
                        it.product
                    )
                }
                showProductInfoDialog(updatedPurchase)
                // Setting null is the close signal for whoever observes finishSubject.
                finishSubject.value = null
            } else if (it is PayResultModel.StatusAppAlreadyOwn
                || it is PayResultModel.StatusInAppAlreadyOwn
                || it is PayResultModel.Failed
                || it is PayResultModel.Canceled
                || it is PayResultModel.StatusInAppSkuNotFound
            ) {
                // Any other result type matches no branch and never reaches resultSubject.
                Single.just(it).subscribe(resultSubject)
            }
        }, ErrorRethrower)
    }

    private fun showProductInfoDialog(purchaseClass: PurchaseClass) {
        // Whatever the dialog finally yields becomes resultSubject's value.
        ProductInfoDialog.purchase(tag, purchaseClass).subscribe(resultSubject)
    }

    private object ErrorRethrower : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Errors from the status subject are thrown out of the consumer instead of being
            // handled here.
            throw t
        }
    }

}
