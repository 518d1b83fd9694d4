/*
 * Answers the billing binder calls by first validating the API version and item type, then handing
 * the work to request helpers or building PendingIntents that open ActivityPurchase. Every call
 * that returns a Bundle runs checkBillingAvailability first and returns its error Bundle unchanged
 * when it is non-null, while consumePurchase checks only the version. Results go back as a
 * RESPONSE_CODE integer plus an optional RESPONSE_MESSAGE. Apart from the Context used to build
 * Intents, the class holds no state.
 */
package ir.quavilin.peltetia.billing.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import ir.quavilin.peltetia.billing.PelteTiaIabService
import ir.quavilin.peltetia.billing.iab.request.ConsumeController
import ir.quavilin.peltetia.billing.iab.request.PurchaseDetailsGetter
import ir.quavilin.peltetia.billingr.purchase.ActivityPurchase
import ir.quavilin.peltetia.universe.user.IaUser

class InAppBillingServiceStub internal constructor(private val context: Context) : PelteTiaIabService.Stub() {

    companion object {
        @JvmField val RESULT_OK = 0
        @JvmField val RESULT_USER_CANCELED = 1
        @JvmField val RESULT_BILLING_UNAVAILABLE = 3
        @JvmField val RESULT_ITEM_UNAVAILABLE = 4
        @JvmField val RESULT_DEVELOPER_ERROR = 5
        @JvmField val RESULT_ERROR = 6
        @JvmField val RESULT_ITEM_ALREADY_OWNED = 7
        @JvmField val RESULT_ITEM_NOT_OWNED = 8
        @JvmField val RESULT_USER_NOT_LOGIN = 9

        /**
         * This is the only item type isThisTypeSupported accepts, so any other type string makes
         * checkBillingAvailability fail.
         */
        @JvmField val TYPE_INAPP = "inapp"

        @JvmField val RESPONSE_CODE = "RESPONSE_CODE"
        @JvmField val RESPONSE_MESSAGE = "RESPONSE_MESSAGE"

        @JvmField val RESPONSE_PURCHASE_DATA = "INAPP_PURCHASE_DATA"
        @JvmField val RESPONSE_SIGNATURE = "INAPP_DATA_SIGNATURE"
        @JvmField val RESPONSE_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN"


        @JvmField val SKU_ITEM_LIST = "ITEM_ID_LIST"
        @JvmField val SKU_ITEM_TYPE_LIST = "ITEM_TYPE_LIST"
        @JvmField val SKU_DETAILS_LIST = "DETAILS_LIST"

        @JvmField val BUY_INTENT = "BUY_INTENT"
        @JvmField val LOGIN_INTENT = "LOGIN_INTENT"
        @JvmField val USER_ALREADY_LOGGED_IN = "LOGIN_USER"
    }

    override fun isBillingSupported(apiVersion: Int, packageName: String, type: String): Int {
        // It returns an int rather than a Bundle, so it repeats the two checks instead of calling
        // checkBillingAvailability; for example, version 3 with "inapp" gives 0, while version 7
        // gives 3.
        return if (isApiVersionSupported(apiVersion) && isThisTypeSupported(type)) RESULT_OK else RESULT_BILLING_UNAVAILABLE
    }


    override fun getSkuDetails(apiVersion: Int, packageName: String, type: String, skusBundle: Bundle?): Bundle {

        val billingUnavailableResult = checkBillingAvailability(apiVersion, type)

        if (billingUnavailableResult != null)
            return billingUnavailableResult


        // One Bundle serves every failure branch below, and each branch fills it and returns, so
        // it never holds more than one code and message.
        val errorBundle = Bundle()
        if (skusBundle == null) {
            errorBundle.putInt(RESPONSE_CODE, RESULT_DEVELOPER_ERROR)
            errorBundle.putString(RESPONSE_MESSAGE, "the sent skuBundle is null")
            return errorBundle
        }

        if (!skusBundle.containsKey(SKU_ITEM_LIST)) {
            errorBundle.putInt(RESPONSE_CODE, RESULT_DEVELOPER_ERROR)
            errorBundle.putString(RESPONSE_MESSAGE, "the sent skuBundle does not contain '$SKU_ITEM_LIST'")
            return errorBundle
        }

        // The key can be present while holding null or a value of another type, so
        // getStringArrayList can still return null after the containsKey check.
        val skuList = skusBundle.getStringArrayList(SKU_ITEM_LIST)
        if (skuList == null) {
            errorBundle.putInt(RESPONSE_CODE, RESULT_DEVELOPER_ERROR)
            errorBundle.putString(RESPONSE_MESSAGE, "the sent '$SKU_ITEM_LIST' in skuBundle is null")
            return errorBundle
        }

        if (skuList.size == 0) {
            errorBundle.putInt(RESPONSE_CODE, RESULT_DEVELOPER_ERROR)
            errorBundle.putString(RESPONSE_MESSAGE, "the sent '$SKU_ITEM_LIST' in skuBundle is empty")
            return errorBundle
        }

        // This is reached only with a non-empty list, so SkuDetailsGetter never receives an empty
        // request, and its Bundle is returned as is.
        return ir.quavilin.peltetia.billing.iab.request.SkuDetailsGetter().start(packageName, skuList)

    }

    override fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?): Bundle {

        val billingUnavailableResult = checkBillingAvailability(apiVersion, type)

        if (billingUnavailableResult != null)
            return billingUnavailableResult


        val buyIntentBundle = Bundle()

        val purchaseIntent = Intent(context, ActivityPurchase::class.java)
        purchaseIntent.putExtra(ActivityPurchase.ARG_PACKAGE_NAME, packageName)
        purchaseIntent.putExtra(ActivityPurchase.ARG_SKU, sku)
        purchaseIntent.putExtra(ActivityPurchase.ARG_DEVELOPER_PAYLOAD, developerPayload)

        buyIntentBundle.putInt(RESPONSE_CODE, RESULT_OK)
        // Extras do not tell PendingIntents apart, so this and the login intent (same class,
        // request code 0) share one PendingIntent identity, and FLAG_UPDATE_CURRENT replaces its
        // extras with those of the latest call.
        buyIntentBundle.putParcelable(BUY_INTENT, PendingIntent.getActivity(context, 0, purchaseIntent, PendingIntent.FLAG_UPDATE_CURRENT) as Parcelable)

        return buyIntentBundle
    }

    override fun getLoginIntent(apiVersion: Int, packageName: String): Bundle {

        // No item type is passed, so the default TYPE_INAPP applies and only the API version can
        // fail here.
        val billingUnavailableResult = checkBillingAvailability(apiVersion)

        if (billingUnavailableResult != null)
            return billingUnavailableResult


        val buyIntentBundle = Bundle()
        // A user who is already logged in gets USER_ALREADY_LOGGED_IN and a message but no
        // RESPONSE_CODE, so the flag, not the code, signals this case.
        if (IaUser.isLoggedIn()) {
            buyIntentBundle.putBoolean(USER_ALREADY_LOGGED_IN, true)
            buyIntentBundle.putString(RESPONSE_MESSAGE, "user is already logged in.")
            return buyIntentBundle
        }

        val loginIntent = Intent(context, ActivityPurchase::class.java)
        loginIntent.putExtra(ActivityPurchase.ARG_PACKAGE_NAME, packageName)
        loginIntent.putExtra(ActivityPurchase.ARG_DO_LOGIN, true)

        buyIntentBundle.putInt(RESPONSE_CODE, RESULT_OK)
        buyIntentBundle.putParcelable(LOGIN_INTENT, PendingIntent.getActivity(context, 0, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT) as Parcelable)

        return buyIntentBundle
    }

    override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle {
        Log.i("getPurchases", "apiVersion:" + apiVersion + " _ packageName:" + packageName + " _ type:" + type + " _ continuationToken:" + continuationToken)

        val billingUnavailableResult = checkBillingAvailability(apiVersion, type)

        // If checkBillingAvailability produced an error Bundle it is returned; otherwise
        // PurchaseDetailsGetter builds the result from the package and continuationToken, which
        // may be null.
        return billingUnavailableResult
                ?: PurchaseDetailsGetter().start(packageName, continuationToken)
    }

    override fun consumePurchase(apiVersion: Int, packageName: String, purchaseToken: String): Int {

        // Consumption skips the type check because no type is passed; with a supported version,
        // the result is whatever ConsumeController returns for the token.
        return if (!isApiVersionSupported(apiVersion))
            RESULT_BILLING_UNAVAILABLE
        else
            ConsumeController().start(purchaseToken)

    }

    override fun getPurchaseHistory(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle {
        Log.i("getPurchaseHistory", "apiVersion:" + apiVersion + " _ packageName:" + packageName + " _ type:" + type + " _ continuationToken:" + continuationToken)

        val billingUnavailableResult = checkBillingAvailability(apiVersion, type)

        // This takes the same path as getPurchases, except for the extra true argument to
        // PurchaseDetailsGetter.start, which is the only difference between the two calls here.
        return billingUnavailableResult
                ?: PurchaseDetailsGetter().start(packageName, continuationToken, true)
    }

    fun getBuyIntentToReplaceSkus(apiVersion: Int, packageName: String, oldSkus: List<String>, newSku: String, type: String, developerPayload: String?): Bundle? {
        val billingUnavailableResult = checkBillingAvailability(apiVersion, type)
        if (billingUnavailableResult != null) return billingUnavailableResult
        return null
    }

    /**
     * The type defaults to TYPE_INAPP for callers with no item type, such as getLoginIntent. It
     * returns null when both checks pass, and otherwise a RESULT_BILLING_UNAVAILABLE Bundle naming
     * the first failed check, version before type; for example, version 2 with "subs" reports only
     * the version.
     */
    private fun checkBillingAvailability(apiVersion: Int, type: String = TYPE_INAPP): Bundle? {

        val failMessage = if (!isApiVersionSupported(apiVersion)) {
            "this version of in-app billing is not supported: '$apiVersion'"
        } else if (!isThisTypeSupported(type)) {
            "this type of item is not supported: '$type'"
        } else {
            null
        }

        failMessage?.let {
            val errorBundle = Bundle()
            errorBundle.putInt(RESPONSE_CODE, RESULT_BILLING_UNAVAILABLE)
            errorBundle.putString(RESPONSE_MESSAGE, failMessage)
            return errorBundle
        }

        return null
    }

    private fun isThisTypeSupported(type: String?): Boolean {
        // The null test lets callers pass a nullable type, and the comparison is exact and
        // case-sensitive, so "INAPP" is rejected.
        return type != null && type == TYPE_INAPP
    }

    private fun isApiVersionSupported(apiVersion: Int): Boolean {
        // Only versions 3 through 6 are accepted; 2, 7 and anything else are unsupported.
        return apiVersion == 3 || apiVersion == 4 || apiVersion == 5 || apiVersion == 6
    }
}
