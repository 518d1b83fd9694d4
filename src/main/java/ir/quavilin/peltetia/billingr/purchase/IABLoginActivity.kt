/*
 * Reuses ActivityPurchase's check and login flow but finishes instead of buying, so finish()
 * reports a user cancel.
 */
package ir.quavilin.peltetia.billingr.purchase

import com.peltetia.lib.sword.callback.SwordCallback

/**
 * Login-only variant of [ActivityPurchase]: the purchase step is replaced by finishing the activity.
 */
class IABLoginActivity : ActivityPurchase(), SwordCallback<Any> {


    override fun gotoHandle() {
        finish()
    }

    companion object
}
