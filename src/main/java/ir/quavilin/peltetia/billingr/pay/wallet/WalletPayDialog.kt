/*
 * Drives one wallet payment in a dialog tagged with the WalletPayOperation's key. It reads the
 * balance saved in WalletBalanceStore and sends pay and cancel to the operation, looked up in the
 * registry on each use. Outside code moves the dialog to progress or failure through the
 * companion's lookup by tag. The positive button is rebound at each stage: first it starts the
 * payment, and after a failure it dismisses and confirms.
 */
package ir.quavilin.peltetia.billingr.pay.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.common.fragment.FragmentCommand
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.common.operation.RegistryItem
import java.util.Locale

/**
 * Asks to pay from the wallet (showing the balance), then shows the payment's progress or its
 * failure. Its tag is the key of its WalletPayOperation.
 */
class WalletPayDialog : DialogFragment() {

    private val operation: WalletPayOperation?
        get() = RegistryItem.get<WalletPayOperation>(tag!!)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no saved balance the dialog shows 0; a balance of 5000 shows as the credit label,
        // ": 5000" and the toman label.
        val balance = WalletBalanceStore.get(tag!!) ?: 0
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.billing_wallet_pay)
                .setMessage(String.format(Locale.ENGLISH, "%s: %d %s", getString(R.string.creditAmount), balance, getString(R.string.toman)))
                .setPositiveButton(R.string.billing_wallet_pay, null)
                .setNegativeButton(android.R.string.cancel) { _, _ -> operation?.canceled() }
                .create()
                .apply {
                    // The click listener is replaced after the dialog is shown, so pressing the
                    // button no longer dismisses it and the dialog stays up to show progress or
                    // failure.
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { operation?.startPay() }
                    }
                }
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Reached by back or an outside touch; the negative button calls canceled itself and
        // dismisses without cancelling, so canceled runs once either way.
        operation?.canceled()
    }

    private fun showProgress() {
        (dialog as AlertDialog?)?.apply {
            setMessage(getString(R.string.billing_paying))
            // Disabled so the payment cannot be started again while it runs.
            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        }
    }

    private fun showFailure(message: String) {
        (dialog as AlertDialog?)?.apply {
            setMessage(message)
            getButton(AlertDialog.BUTTON_POSITIVE).apply {
                isEnabled = true
                // dismiss does not reach onCancel, so confirming the failure never also reports
                // canceled.
                setOnClickListener {
                    dismiss()
                    operation?.failureConfirmed()
                }
            }
        }
    }

    companion object {
        private fun find(key: String) = FragmentCommand.findFragment(key) as WalletPayDialog?

        /**
         * Opens the dialog for the key, or switches the open one to the payment's progress.
         */
        @JvmStatic
        fun show(key: String) {
            val dialog = find(key)
            if (dialog == null) {
                ReplaceCommand(WalletPayDialog(), key).execute()
            } else {
                dialog.showProgress()
            }
        }

        @JvmStatic
        fun dismiss(key: String) {
            find(key)?.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun showFailure(key: String, message: String) {
            find(key)?.showFailure(message)
        }
    }
}
