/*
 * Immutable label and value pair. PaymentInitiator fills a list of these with the order id and the
 * masked card for ResponseAdapter.
 */
package ir.normebex.mpl.pecpayment.data.model;

/**
 * One line of the final payment response.
 */
public class ResponseItem {
    private final String key;
    private final String value;

    public ResponseItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
