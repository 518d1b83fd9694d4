/*
 * Supplies the product info dialog's view model, scoped to the dialog; the factory gets the
 * dialog's subject and product and is only used when no instance exists yet.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.arch.lifecycle.ViewModelProviders

internal class ProductInfoDialogViewModelLambda(private val dialog: ProductInfoDialog) : () -> ProductInfoDialogViewModel {
    override fun invoke(): ProductInfoDialogViewModel {
        return ViewModelProviders.of(dialog, ProductInfoDialogViewModelFactory(dialog.subject(), dialog.product())).get(ProductInfoDialogViewModel::class.java)
    }
}
