package com.android.vending.billing;

import android.os.Bundle;

/**
 * The IAB v3 interface that billing clients bind to (served by GoogleInAppServiceStub).
 */
interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(int apiVersion, String packageName, String type, in Bundle skusBundle);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    int consumePurchase(int apiVersion, String packageName, String purchaseToken);

    int stub(int apiVersion, String packageName, String type);

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, in List<String> oldSkus, String newSku, String type, String developerPayload);

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken);
}
