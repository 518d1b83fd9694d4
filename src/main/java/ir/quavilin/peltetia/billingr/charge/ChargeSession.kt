/*
 * Keeps the open wallet charges in a static map by key and ties each one to its
 * WalletChargeDialog. open stores the session before showing the dialog, because the dialog's
 * onCreateDialog fetches it with get, which throws when the key is missing. remove drops the
 * session and closes the dialog. Setting model later starts the card payment from that dialog.
 */
package ir.quavilin.peltetia.billingr.charge

import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel

/**
 * The open wallet charge of a WalletChargeOperation, by its key: the balance and amount its dialog
 * shows, and the card payment to start once an MPL token has come.
 */
class ChargeSession private constructor(val key: String, val balance: Int, val amount: Int) {

    var model: MplActivityModel? = null
        set(value) {
            field = value
            if (value != null) {
                // Only a non-null model starts the payment, and only if the dialog for the key is
                // still found; the field keeps the model either way.
                WalletChargeDialog.startMpl(key, value)
            }
        }

    companion object {
        private val sessions = HashMap<String, ChargeSession>()

        fun open(key: String, balance: Int, amount: Int) {
            // A second open with the same key replaces the earlier session.
            sessions[key] = ChargeSession(key, balance, amount)
            WalletChargeDialog.show(key)
        }

        fun get(key: String): ChargeSession = sessions[key]!!

        fun find(key: String): ChargeSession? = sessions[key]

        fun remove(key: String) {
            sessions.remove(key)
            WalletChargeDialog.close(key)
        }
    }
}
