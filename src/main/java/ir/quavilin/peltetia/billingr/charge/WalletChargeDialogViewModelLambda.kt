/*
 * Supplies the wallet charge dialog's view model, scoped to the dialog through ViewModelProviders,
 * so repeated calls return the same instance while the dialog's store lives.
 */
package ir.quavilin.peltetia.billingr.charge

import android.arch.lifecycle.ViewModelProviders

internal class WalletChargeDialogViewModelLambda(private val dialog: WalletChargeDialog) : () -> WalletChargeDialogViewModel {
    override fun invoke(): WalletChargeDialogViewModel {
        return ViewModelProviders.of(dialog, WalletChargeViewModelFactory()).get(WalletChargeDialogViewModel::class.java)
    }
}
