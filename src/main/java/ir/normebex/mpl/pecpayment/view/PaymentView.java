package ir.normebex.mpl.pecpayment.view;

import ir.normebex.mpl.pecpayment.network.listener.PaymentListener;

/**
 * A payment screen that listens to PaymentRequester.
 */
public interface PaymentView extends PaymentListener {
}
