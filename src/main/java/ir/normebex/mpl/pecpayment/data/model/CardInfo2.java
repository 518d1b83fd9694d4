/*
 * Mutable bean filled through setters before it is sent. PaymentInitiator sets requestCode to its
 * negative REQUEST_PAY, while DeleteCardRequest puts a row position in the same field, so a
 * listener can tell the two apart by sign.
 */
package ir.normebex.mpl.pecpayment.data.model;

/**
 * A card request sent by PaymentRequester: the payment token, the card number and the code
 * that the listeners get back when it succeeds.
 */
public class CardInfo2 {
    private String token;
    private String cardNumber;
    private int requestCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
