/*
 * Callback through which a product request reports one of seven outcome statuses, along with an
 * untyped payload.
 */
package ir.quavilin.peltetia.billing.model;

public interface ProductStatusListener {

    public static enum ProductStatus {
        GOT_PRODUCT,
        PRODUCT_ALREADY_OWNED,
        USER_LOGIN_REQUIRED,
        SKU_NOT_FOUND,
        PACKAGE_NOT_FOUND,
        CANCELED,
        FAILED;
    }

    void notifyStatus(ProductStatus status, Object data);
}
