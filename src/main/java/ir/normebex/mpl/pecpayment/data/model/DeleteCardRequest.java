/*
 * Renames CardInfo2's setters for deletion: setRequestId writes the token and setPosition the
 * request code. It adds no fields of its own.
 */
package ir.normebex.mpl.pecpayment.data.model;

/**
 * Removes a saved card; the request id is the payment token and the row's position comes back as
 * the request code.
 */
public class DeleteCardRequest extends CardInfo2 {

    public void setRequestId(String requestId) {
        setToken(requestId);
    }

    public void setPosition(int position) {
        setRequestCode(position);
    }
}
