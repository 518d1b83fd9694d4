/*
 * Wraps a purchase outcome in a TypedResult by storing the Type's ordinal as the code, and getType
 * maps that code back to its constant.
 */
package ir.quavilin.peltetia.core.billing;

import ir.quavilin.smartutil.TypedResult;

public class PurchaseResponse extends TypedResult {

    public PurchaseResponse(Type type, String url, Object description) {
        super(type.ordinal(), url, description);
    }

    public PurchaseResponse.Type getType() {
        // Reordering the Type constants changes which constant a stored code maps to.
        return Type.values()[super.getCode()];
    }

    public enum Type {
        PURCHASE_SUCCEED,
        PURCHASE_CANCELED,
        PURCHASE_LOGIN_REQUIRED,
        PURCHASE_PACKAGE_NOT_FOUND,
        PURCHASE_SKU_NOT_FOUND,
        PURCHASE_ITEM_ALREADY_OWNED,
        PURCHASE_FAILED
    }
}
