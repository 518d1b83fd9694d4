/*
 * Sends the in-app billing calls made by other apps to the store server and turns the JSON replies
 * into results the caller can pass on. `getInAppPurchases` and `getSkuDetails` return a Bundle
 * that always has "RESPONSE_CODE", plus data lists on success. `requestBuy` returns a `Product`,
 * an Integer error or null. `consumePurchase` returns a bare code. Every call is a blocking POST
 * through `NetworkUtils`. Any parse or null-field exception falls back to code 6, or to null for
 * `requestBuy`.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.util.ArrayList;

public class AppPurchase {


    /**
     * Server errorCode 401 becomes RESPONSE_CODE 9, 420 becomes 5, and anything else 6. On success
     * the three string lists and the continuation token are copied as they are.
     */
    public static Bundle getInAppPurchases(String packName, Context context) {
        Bundle purchases = new Bundle();
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("package_name", packName);
        String out = networkUtils.post("http://ws.appmarket.example/v3/inapppurchases", context);
        Log.e("IranbillService", "purchases is:" + out);
        try {
            PurchaseResponse res = new Gson().fromJson(out, PurchaseResponse.class);
            if (!res.success) {
                if (res.errorCode == 401) {
                    purchases.putInt("RESPONSE_CODE", 9);
                } else if (res.errorCode == 420) {
                    purchases.putInt("RESPONSE_CODE", 5);
                } else {
                    purchases.putInt("RESPONSE_CODE", 6);
                }
            } else {
                // If the server reports success but omits `result`, the next access throws and the
                // Bundle ends up with code 6 only.
                PurchaseResult result = res.result;
                purchases.putInt("RESPONSE_CODE", 0);
                purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", result.purchase_item_list);
                purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", result.purchase_data_list);
                purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", result.data_signature_list);
                purchases.putString("INAPP_CONTINUATION_TOKEN", result.continuation_token);
            }

        } catch (Exception e) {
            e.printStackTrace();
            purchases.putInt("RESPONSE_CODE", 6);
        }
        return purchases;
    }

    /**
     * The SKU list goes out as one JSON array string; for example ["a","b"] gives the "sku" param
     * `["a","b"]`. Only errorCode 420 is told apart (code 5); all other failures give 6.
     */
    public static Bundle getSkuDetails(ArrayList<String> skuList, String packageName, Context context) {
        Bundle skuDetails = new Bundle();
        Gson gson = new Gson();
        String sku = gson.toJson(skuList);
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("sku", sku);
        networkUtils.addParam("package_name", packageName);
        String out = networkUtils.post("http://ws.appmarket.example/v3/inappproducts", context);
        Log.e("IranbillService", "inappproducts is:" + out);
        try {
            SkuDetailResponse res = gson.fromJson(out, SkuDetailResponse.class);
            if (!res.success) {
                if (res.errorCode == 420) {
                    skuDetails.putInt("RESPONSE_CODE", 5);
                } else {
                    skuDetails.putInt("RESPONSE_CODE", 6);
                }
            } else {
                skuDetails.putInt("RESPONSE_CODE", 0);
                skuDetails.putStringArrayList("DETAILS_LIST", res.result);
            }

        } catch (Exception e) {
            e.printStackTrace();
            skuDetails.putInt("RESPONSE_CODE", 6);
        }
        return skuDetails;
    }

    /**
     * Callers must check the runtime type of the result: a `Product` on success, the Integer 404,
     * 430 or 420 for those server codes, and null for any other error code or exception.
     */
    public static Object requestBuy(Context context, String packageName, String sku, String developerPayload) {
        String out;
        Object error = null;
        Gson gson = new Gson();
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("product_id", sku);
        networkUtils.addParam("package_name", packageName);
        networkUtils.addParam("developer_payload", developerPayload);
        out = networkUtils.post("http://ws.appmarket.example/v3/inappbuyrequest", context);
        try {
            AppPurchase.BuyRequestResponse res = gson.fromJson(out, AppPurchase.BuyRequestResponse.class);
            if (res.success) {
                BuyRequestResult requestResult = res.result;
                Product product = new Product();
                // Every product bought through this path is tagged with type 2.
                product.productType = 2;
                product.description = requestResult.description;
                product.packageName = packageName;
                product.title = requestResult.title;
                product.price = requestResult.price;
                product.purchaseToken = requestResult.purchase_token;
                // The server's wallet balance after the buy is stored only for a logged-in user;
                // `setWalletBalance` persists it only if it changed.
                if (AppUser.getInstance(context).isLoggedIn()) {
                    AppUser.getInstance(context).setWalletBalance(res.walletBalance);
                }
                error = product;
            } else {
                switch (res.errorCode) {
                    case 404:
                        error = 404;
                        break;
                    case 430:
                        error = 430;
                        break;
                    case 420:
                        error = 420;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("IranbillService", e.toString());
            error = null;
        }
        return error;
    }

    /**
     * 0 on success; errorCode 420 or 404 gives 5, 440 gives 8, and any other error or a parse
     * failure gives 6.
     */
    public static int consumePurchase(String packageName, String token, Context context) {
        String out;
        int result;
        Gson gson = new Gson();
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("package_name", packageName);
        networkUtils.addParam("purchase_token", token);
        out = networkUtils.post("http://ws.appmarket.example/v3/inappconsume", context);
        Log.e("IranbillService", "consume is:" + out);
        try {
            AppResponse res = gson.fromJson(out, AppResponse.class);
            if (res.success) {
                result = 0;
            } else {
                if (res.errorCode == 420 || res.errorCode == 404) {
                    result = 5;
                } else if (res.errorCode == 440) {
                    result = 8;
                } else {
                    result = 6;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 6;
        }
        return result;
    }

    /**
     * Extends `AppResponse` so Gson fills `success`, `errorCode` and the other shared fields from
     * the same object. `result` is a list of opaque strings passed straight into "DETAILS_LIST".
     */
    public static class SkuDetailResponse extends AppResponse {
        public ArrayList<String> result;
    }

    public static class SkuDetail {
        public String productId;
        public String title;
        public String description;
        public String price;
        public String type;
    }

    public static class PurchaseResponse extends AppResponse {
        public PurchaseResult result;
    }

    /**
     * Field names are the server's snake_case JSON keys; the three lists go out in
     * `getInAppPurchases` in the order the server sent them.
     */
    public static class PurchaseResult {
        public ArrayList<String> purchase_item_list;
        public ArrayList<String> purchase_data_list;
        public ArrayList<String> data_signature_list;
        public String continuation_token;
    }

    public static class PurchaseOrder {
        public String purchaseToken;
        public String purchaseTime;
        public String packageName;
        public String developerPayload;
        public String productId;
        public String purchaseState;
    }

    public static class BuyRequestResponse extends AppResponse {
        /**
         * Package-private, yet Gson still fills it, because it sets fields by reflection whatever
         * their access.
         */
        BuyRequestResult result;
    }

    public static class BuyRequestResult {
        public String title;
        public String description;
        public String productId;
        public String type;
        public String price;
        public String purchase_token;

    }

}
