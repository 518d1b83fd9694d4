/*
 * Carries an operator payment to GatewayRequest's constructor, with the mobile number passed in
 * its third slot. The five-argument form adds sku and developerPayload for an in-app product; both
 * stay null with the three-argument form.
 */
package ir.quavilin.peltetia.billing.model;

/**
 * A purchase paid through the mobile operator: the package bought, its price and the payer's
 * mobile number (the request's token); an in-app purchase also names its sku and payload.
 */
public class OperatorRequest extends GatewayRequest {

    String sku;
    String developerPayload;

    public OperatorRequest(String packageName, long price, String number) {
        super(packageName, price, number);
    }

    public OperatorRequest(String packageName, long price, String number, String sku, String developerPayload) {
        super(packageName, price, number);
        this.sku = sku;
        this.developerPayload = developerPayload;
    }
}
