/*
 * Fills the product part of the purchase view and, once at construction, the gateway list beneath
 * it. The init block calls Gateway.bind with the wallet always allowed, so the gateway rows are
 * built one time per holder while bind can run again for each product.
 */
package ir.quavilin.peltetia.billing.viewholder

import android.view.View
import android.widget.TextView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.model.Product
import java.util.Locale

/**
 * The product being bought, its price and the gateways to pay it through (the wallet included).
 */
class ProductViewHolder(itemView: View, price: Long, walletBalance: Int, listener: Gateway.GatewaySelectListener) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_productTitle)
    private val tvDescription: TextView = itemView.findViewById(R.id.tv_productDescription)
    private val tvPrice: TextView = itemView.findViewById(R.id.tv_productPrice)

    init {
        Gateway.bind(itemView.findViewById(R.id.v_rootGateways), price, true, walletBalance, listener)
    }

    fun bind(product: Product?) {
        tvTitle.text = product?.title
        tvDescription.text = product?.description
        // A null product shows blank texts and price 0; Locale.ENGLISH keeps ASCII digits, so a
        // price of 12000 shows as "12000" followed by the toman label.
        tvPrice.text = String.format(Locale.ENGLISH, "%d %s", product?.price ?: 0, tvPrice.resources.getString(R.string.toman))
    }
}
