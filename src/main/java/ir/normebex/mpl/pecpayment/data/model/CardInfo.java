/*
 * Immutable holder of one card number with a masked form for display. PaymentInitiator builds
 * these from the numbers it has stored.
 */
package ir.normebex.mpl.pecpayment.data.model;

/**
 * A saved card.
 */
public class CardInfo {
    private final String cardNumber;

    public CardInfo(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The first six and last four digits, the rest masked.
     */
    public String getDisplayNumber() {
        if (cardNumber.length() < 10) {
            return cardNumber;
        }
        StringBuilder masked = new StringBuilder(cardNumber.substring(0, 6));
        // The loop masks the digits between the first six and the last four, so 1111222233334444
        // becomes 111122******4444. A ten-digit number gets no stars.
        for (int i = 6; i < cardNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(cardNumber.substring(cardNumber.length() - 4)).toString();
    }
}
