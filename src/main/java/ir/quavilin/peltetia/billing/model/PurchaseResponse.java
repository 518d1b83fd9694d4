/*
 * Gson model for a purchase list reply, holding three string lists and a continuation token.
 */
package ir.quavilin.peltetia.billing.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseResponse {

    @SerializedName(value = "data_signature_list")
    private ArrayList<String> dataSignatures;
    @SerializedName(value = "purchase_data_list")
    private ArrayList<String> purchaseData;
    @SerializedName(value = "purchase_item_list")
    private ArrayList<String> purchaseItems;
    /**
     * Public and not defaulted, so it is null when the JSON omits it.
     */
    @SerializedName(value = "continuation_token")
    public String continuationToken;

    /**
     * Replaces a null list with an empty one stored in the field, so callers never get null and
     * additions to the returned list persist.
     */
    public ArrayList<String> getDataSignatures() {
        if (dataSignatures == null)
            dataSignatures = new ArrayList<>();
        return dataSignatures;
    }

    public ArrayList<String> getPurchaseData() {
        if (purchaseData == null)
            purchaseData = new ArrayList<>();
        return purchaseData;
    }

    public ArrayList<String> getPurchaseItems() {
        if (purchaseItems == null)
            purchaseItems = new ArrayList<>();
        return purchaseItems;
    }
}
