/*
 * Presents a wallet charge as a dialog whose fragment tag is the charge key, shared by
 * ChargeSession and the registered WalletChargeOperation. It draws its figures from ChargeSession.
 * Gateway choice, cancel and a paid card result are forwarded to the operation. The operation is
 * looked up again on each use, so calls are skipped once it is gone. The companion finds the
 * dialog by that tag to close it or to start the card payment screen from it.
 */
package ir.quavilin.peltetia.billingr.charge

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import ir.quavilin.android.iranapp.R
import ir.normebex.mpl.pecpayment.view.PaymentInitiator
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.viewholder.WalletChargeViewHolder
import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel
import ir.quavilin.peltetia.billingr.pay.mpl.startMplActivity
import ir.quavilin.peltetia.common.fragment.FragmentCommand
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.common.operation.RegistryItem

/**
 * Shows the balance and the amount of a wallet charge with the gateways to pay it through. Its tag
 * is the key of its WalletChargeOperation.
 */
class WalletChargeDialog : DialogFragment(), Gateway.GatewaySelectListener {

    private val operation: WalletChargeOperation?
        get() = RegistryItem.get<WalletChargeOperation>(tag!!)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires ChargeSession.open to have run for this tag, since get throws when no session
        // is stored.
        val session = ChargeSession.get(tag!!)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.billing_wallet_charge, null)
        WalletChargeViewHolder(view, session.amount.toLong(), session.balance, this)
                .bindView(session.balance, session.amount)
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    override fun onGatewaySelected(gateway: Gateway) {
        operation?.onChoseGateway(gateway)
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Fires on back or an outside touch only; closing through close dismisses without calling
        // onCancel.
        operation?.dialogCanceled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the card payment screen ends with RESULT_PAID once the card was charged
        if (requestCode == 1 && resultCode == PaymentInitiator.RESULT_PAID) {
            // Only a paid result on request code 1 ends the charge; any other result leaves the
            // operation as it was.
            operation?.succeed()
        }
    }

    companion object {
        private fun find(key: String) = FragmentCommand.findFragment(key) as WalletChargeDialog?

        fun show(key: String) {
            ReplaceCommand(WalletChargeDialog(), key).execute()
        }

        fun close(key: String) {
            find(key)?.dismissAllowingStateLoss()
        }

        fun startMpl(key: String, model: MplActivityModel) {
            // Does nothing when no dialog with this tag is shown.
            find(key)?.let { startMplActivity(it, model) }
        }
    }
}
