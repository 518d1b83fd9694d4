package ir.quavilin.peltetia.billing;

import android.os.Bundle;

/**
 * The in-app billing service that other apps bind to with the action
 * ir.quavilin.peltetia.billing.InAppBillingService.BIND (served by InAppBillingServiceStub).
 */
interface PelteTiaIabService {
    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(int apiVersion, String packageName, String type, in Bundle skusBundle);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    int consumePurchase(int apiVersion, String packageName, String purchaseToken);

    Bundle getLoginIntent(int apiVersion, String packageName);

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken);
}
