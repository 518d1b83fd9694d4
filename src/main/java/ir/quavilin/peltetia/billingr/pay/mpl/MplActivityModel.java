/*
 * Immutable holder of what the card payment screen needs: the MPL token and order id from
 * PayMplOperation's answer, plus the package name for a purchase. The two-argument constructor
 * leaves the package null, the form used for a wallet charge.
 */
package ir.quavilin.peltetia.billingr.pay.mpl;

/**
 * What the card payment screen (PaymentInitiator) is started with: the payment token and order of
 * an MPL payment, and the package being bought (null for a wallet charge).
 */
public class MplActivityModel {
    private final String token;
    private final long orderId;
    private final String packageName;

    public MplActivityModel(String token, long orderId) {
        this(token, orderId, null);
    }

    public MplActivityModel(String token, long orderId, String packageName) {
        this.token = token;
        this.orderId = orderId;
        this.packageName = packageName;
    }

    public String getToken() {
        return token;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }
}
