/*
 * Forwards every call of the Google Play in-app billing AIDL interface, with its arguments
 * unchanged, to an InAppBillingServiceStub built from the same Context. Clients written against
 * that interface therefore reach this app's own billing logic. Only stub answers locally, and all
 * version, type and argument checks happen in the delegate.
 */
package ir.quavilin.peltetia.billing.service

import android.content.Context
import android.os.Bundle
import com.android.vending.billing.IInAppBillingService

class GoogleInAppServiceStub(context: Context) : IInAppBillingService.Stub() {

    /**
     * Created once per binder and shared by all calls; it keeps the Context that the delegate
     * later uses to build purchase and login PendingIntents.
     */
    private val service = InAppBillingServiceStub(context)

    // Always answers with RESULT_OK (0)
    override fun stub(apiVersion: Int, packageName: String, type: String): Int {
        return 0
    }

    override fun isBillingSupported(apiVersion: Int, packageName: String, type: String): Int {
        return service.isBillingSupported(apiVersion, packageName, type)
    }

    override fun getSkuDetails(apiVersion: Int, packageName: String, type: String, skusBundle: Bundle?): Bundle {
        return service.getSkuDetails(apiVersion, packageName, type, skusBundle)
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?): Bundle {
        return service.getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
    }

    override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle {
        return service.getPurchases(apiVersion, packageName, type, continuationToken)
    }

    override fun consumePurchase(apiVersion: Int, packageName: String, purchaseToken: String): Int {
        return service.consumePurchase(apiVersion, packageName, purchaseToken)
    }

    override fun getPurchaseHistory(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle {
        return service.getPurchaseHistory(apiVersion, packageName, type, continuationToken)
    }

    /**
     * The delegate's method has no override, so this call reaches it as a plain class method, and
     * its nullable Bundle is passed straight through.
     */
    override fun getBuyIntentToReplaceSkus(apiVersion: Int, packageName: String, oldSkus: List<String>, newSku: String, type: String, developerPayload: String?): Bundle? {
        return service.getBuyIntentToReplaceSkus(apiVersion, packageName, oldSkus, newSku, type, developerPayload)
    }


}
