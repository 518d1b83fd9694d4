/*
 * Binds one payment gateway row: title, description and icon, plus a click handler that reports
 * the chosen gateway to the listener. For the wallet type, the title is extended with the balance,
 * and spans shrink and recolor that added part. Clicks go through a debounced listener, so quick
 * repeated taps on a row do not each report a selection.
 */
package ir.quavilin.peltetia.billing.viewholder

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.peltetia.lib.smartutils.ui.DebouncedClickListener
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.common.ui.FitImageView
import java.util.Locale

class GatewayViewHolder(
        private val itemView: View,
        private val gatewaySelectListener: Gateway.GatewaySelectListener) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
    private val ivIcon: FitImageView = itemView.findViewById(R.id.iv_image)

    fun bind(gateway: Gateway, balance: Int) {
        // A new listener is set on each bind, so a reused row always reports the gateway it was
        // last bound to.
        itemView.setOnClickListener(GatewayClickListener(gateway, gatewaySelectListener))

        if (gateway.type == Gateway.Type.WALLET) {
            // With title Wallet and balance 1200, this gives "Wallet (1200 ", then the toman
            // string and ")". Locale.ENGLISH keeps the digits Latin. Both spans run from the
            // title's length to the end, so they cover only the part in parentheses. The title
            // must be non-null in this branch.
            val text = String.format(Locale.ENGLISH, "%s (%d %s)", gateway.title, balance, AppContext.get().getString(R.string.toman))
            val span = SpannableString(text)
            span.setSpan(RelativeSizeSpan(0.85f), gateway.title!!.length, text.length, 0)
            span.setSpan(ForegroundColorSpan(AppContext.get().resources.getColor(R.color.textColorSecondary)), gateway.title!!.length, text.length, 0)
            tvTitle.text = span
        } else
            tvTitle.text = gateway.title
        tvDescription.text = gateway.description
        displayImage(Urls.getUrl(gateway.icon), ivIcon, noFade = false)
    }

    private class GatewayClickListener internal constructor(private val gateway: Gateway, private val listener: Gateway.GatewaySelectListener) : DebouncedClickListener() {
        init {
            // DebouncedClickListener gets a delayMillis of 1000 ms.
            setDelayMillis(1000)
        }

        override fun onDebouncedClick(v: View) {
            listener.onGatewaySelected(gateway)
        }
    }
}
