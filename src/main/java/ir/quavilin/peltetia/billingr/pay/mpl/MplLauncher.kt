/*
 * Launches the MPL PaymentInitiator activity from a fragment, passing the model's token, order ID
 * and package name as extras.
 */
package ir.quavilin.peltetia.billingr.pay.mpl

import android.content.Intent
import android.support.v4.app.Fragment
import ir.normebex.mpl.pecpayment.view.PaymentInitiator

fun startMplActivity(fragment: Fragment, mplActivityModel: MplActivityModel) {
    val intent = Intent(fragment.activity, PaymentInitiator::class.java).apply {
        putExtra("Type", "1")
        putExtra("Token", mplActivityModel.getToken())
        putExtra("OrderID", mplActivityModel.getOrderId())
        putExtra("TSPEnabled", 1)
        putExtra("PackageName", mplActivityModel.getPackageName())
    }
    // Request code 1 is the code the fragment's onActivityResult will receive for this payment.
    fragment.startActivityForResult(intent, 1)

}
