/*
 * Links an outside payment to the code waiting on it through a random key. show stores the
 * callback in a static map under a fresh UUID and opens the dialog with that key as its tag. The
 * positive button calls paid with the tag, and cancelling drops the callback. A price argument of
 * zero or more shows the bank view; a negative one shows the USSD note.
 */
package ir.quavilin.peltetia.billingr.pay

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.billing.viewholder.BankViewHolder
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import java.util.UUID

/**
 * Shown while the user pays outside the app: the bank's page (for a price) or the USSD dial. Its
 * positive button says the payment is done and runs the action given to [show].
 */
class PendingPaymentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.billing_payment_done) { _, _ -> paid(tag!!) }
        // A missing argument reads as -1 and so shows the USSD note, while a price of 0 still
        // shows the bank view.
        val price = arguments!!.getLong(ARG_PRICE, -1)
        if (price >= 0) {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.billing_bank, null)
            BankViewHolder(view).start(price)
            builder.setView(view)
        } else {
            builder.setMessage(R.string.billing_ussd_pending)
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Dropping the callback here means a cancelled payment can never run its action.
        actions.remove(tag)
    }

    companion object {
        private const val ARG_PRICE = "price"
        private val actions = HashMap<String, () -> Unit>()

        /**
         * Shows the bank's page for price, or with a negative price the USSD note.
         */
        fun show(price: Long, onPaid: () -> Unit) {
            val key = UUID.randomUUID().toString()
            actions[key] = onPaid
            val dialog = PendingPaymentDialog()
            dialog.arguments = Bundle().apply { putLong(ARG_PRICE, price) }
            ReplaceCommand(dialog, key).execute()
        }

        fun paid(key: String) {
            // remove before invoke makes a second call with the same key, or a call after cancel,
            // do nothing, so each callback runs at most once.
            actions.remove(key)?.invoke()
        }
    }
}
