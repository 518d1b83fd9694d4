/*
 * Base for status checks that report one PayResultModel to a SingleSubject, which keeps only its
 * first result. Each instance registers under its key on creation. deliverResult unregisters,
 * closes that key's dialog and emits the result.
 */
package ir.quavilin.peltetia.billingr.status

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.PurchaseClass
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.user.login.LoginOperation

abstract class StatusOperation<T : Any?>(opKey: String, private val appStatusSubject: SingleSubject<PayResultModel>,
                                         private val purchaseClass: PurchaseClass) : SwordRegistryItem<T>(opKey) {

    init {
        // registers this operation under its key
        RegistryItem.put(key, this)
    }

    /**
     * The dialog is closed before login; a successful login calls load again, while cancelling
     * delivers Canceled.
     */
    fun loginRequired() {
        StatusOperationDialog.close(key)

        LoginOperation.login(object : LoginOperation.LoginListener {
            override fun onSuccess() {
                load<StatusOperation<T>>()
            }

            override fun onCancel() {
                canceled()
            }
        })
    }

    protected fun deliverResult(result: PayResultModel) {
        unregister()
        StatusOperationDialog.close(key)
        Single.just(result).subscribe(appStatusSubject)
    }

    open fun onRetry() {
        unregister()
    }

    /**
     * Nothing is delivered or unregistered here, so the subject stays pending.
     */
    protected fun failed() {
        StatusOperationDialog.failed(key)
    }

    fun canceled() {
        // release runs before deliverResult, so cleanup happens before the Canceled result is
        // emitted.
        release()
        deliverResult(PayResultModel.Canceled())
    }
}
