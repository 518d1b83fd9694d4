/*
 * PaymentInitiator reads the status as either REQUEST_PAY or a deleted card's row.
 */
package ir.normebex.mpl.pecpayment.network.listener;

/**
 * Told of the progress of a request sent through PaymentRequester.
 */
public interface PaymentListener {
    void onStatusChanged(int status);
}
