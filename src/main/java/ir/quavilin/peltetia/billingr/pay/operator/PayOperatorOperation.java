/*
 * Subclass of OperatorOperation whose static start builds the operation and calls load at once, so
 * the loading dialog and the request begin as soon as it is created.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import ir.quavilin.peltetia.billing.model.GatewayRequest;

public class PayOperatorOperation extends OperatorOperation {

    private static String tag = "PayOperatorOperation ";

    public PayOperatorOperation(GatewayRequest paymentMethod,
                                OperatorCallback callback) {
        super(paymentMethod, callback);
    }

    public static void start(GatewayRequest paymentMethod, OperatorCallback callback){
        new PayOperatorOperation(paymentMethod, callback).load();
    }

}
