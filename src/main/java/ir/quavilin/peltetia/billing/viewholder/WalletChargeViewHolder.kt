/*
 * Shows the wallet balance and the charge amount. It fills the gateway list under v_rootGateways
 * through Gateway.bind once, at construction, while bindView only updates the two text lines and
 * can be called again without rebinding the list.
 */
package ir.quavilin.peltetia.billing.viewholder

import android.view.View
import android.widget.TextView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.billing.model.Gateway
import java.util.Locale

class WalletChargeViewHolder(itemView: View, amount: Long, balance: Int, listener: Gateway.GatewaySelectListener) {
    private val tvCreditAmount: TextView = itemView.findViewById(R.id.tv_creditAmount)
    private val tvChargeAmount: TextView = itemView.findViewById(R.id.tv_chargeAmount)

    init {
        val rootView = itemView.findViewById<View>(R.id.v_rootGateways)
        Gateway.bind(rootView, amount, false, balance, listener)
    }

    /**
     * Both lines are formatted with Locale.ENGLISH. A null walletBalance or amount prints as the
     * text null, because %d accepts a null argument.
     */
    fun bindView(walletBalance: Int?, amount: Int?) {
        tvCreditAmount.text = String.format(Locale.ENGLISH, "%s: %d %s",
                tvCreditAmount.resources.getString(R.string.creditAmount), walletBalance, tvCreditAmount.resources.getString(R.string.toman))
        tvChargeAmount.text = String.format(Locale.ENGLISH, "%s %d %s",
                tvCreditAmount.resources.getString(R.string.increaseCreditAmount), amount, tvCreditAmount.resources.getString(R.string.toman))
    }
}
