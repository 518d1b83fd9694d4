/*
 * Supplies the status operation dialog's view model scoped to the dialog, built on first creation
 * from its tag, purchase class and subject.
 */
package ir.quavilin.peltetia.billingr.status

import android.arch.lifecycle.ViewModelProviders

internal class StatusOperationDialogViewModelLambda(private val dialog: StatusOperationDialog) : () -> StatusOperationDialogViewModel {
    override fun invoke(): StatusOperationDialogViewModel {
        // The tag is required: a dialog without one throws here.
        return ViewModelProviders.of(dialog, StatusOperationDialogViewModelFactory(dialog.tag!!,
                dialog.purchaseClassOf(), dialog.subject())).get(StatusOperationDialogViewModel::class.java)
    }
}
