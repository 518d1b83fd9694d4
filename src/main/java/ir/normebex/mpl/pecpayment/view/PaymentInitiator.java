/*
 * Runs one card payment and keeps the numbers of cards that paid as a string set in private
 * SharedPreferences. onCreate reads the extras and wires the saved-card list, where tapping a row
 * fills the number field, and the pay button. pay reduces the input to digits, builds a CardInfo2
 * and sends it through a reset PaymentRequester with this activity as listener. onStatusChanged
 * handles both outcomes. REQUEST_PAY stores the card, shows a summary and turns the button into a
 * close button. A non-negative status within the list removes that row's card and redraws the
 * list.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardInfo;
import ir.normebex.mpl.pecpayment.data.model.CardInfo2;
import ir.normebex.mpl.pecpayment.data.model.ResponseItem;
import ir.normebex.mpl.pecpayment.network.PaymentRequester;
import ir.normebex.mpl.pecpayment.view.list.ResponseAdapter;
import ir.normebex.mpl.pecpayment.view.list.SavedCardAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Card payment screen. Started with the extras "Token" and "OrderID"; the card number is sent with
 * the token through PaymentRequester, and a successful payment ends with RESULT_PAID.
 */
public class PaymentInitiator extends Activity implements PaymentView {

    public static final int RESULT_PAID = 1;
    /**
     * Negative so it cannot collide with a row position, which onStatusChanged also receives as a
     * status of 0 or more.
     */
    private static final int REQUEST_PAY = -2;
    /**
     * Serves both as the preferences file name and as the key of the card set inside that file.
     */
    private static final String SAVED_CARDS = "pec_saved_cards";

    private String token;
    private long orderId;
    /**
     * Set by pay and read again in onStatusChanged, so the card that is saved and summarised is
     * the last one submitted.
     */
    private String cardNumber;
    private EditText etCardNumber;
    private ListView lvSavedCards;
    private ListView lvResponse;
    private Button btnPay;
    private ArrayList<CardInfo> savedCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pec_payment_initiator);
        token = getIntent().getStringExtra("Token");
        // A missing OrderID reads as 0 and is shown as 0 in the summary.
        orderId = getIntent().getLongExtra("OrderID", 0);
        etCardNumber = findViewById(R.id.pec_card_number);
        lvSavedCards = findViewById(R.id.pec_saved_cards);
        lvResponse = findViewById(R.id.pec_response_list);
        btnPay = findViewById(R.id.pec_pay_btn);
        lvSavedCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etCardNumber.setText(((CardInfo) parent.getItemAtPosition(position)).getCardNumber());
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        showSavedCards();
    }

    private void pay() {
        // Everything but digits is stripped before the length check, so "1111-2222-3333-4444"
        // becomes 16 digits and passes.
        cardNumber = etCardNumber.getText().toString().replaceAll("[^0-9]", "");
        if (cardNumber.length() < 16) {
            etCardNumber.setError(getString(R.string.pec_invalid_card));
            return;
        }
        CardInfo2 cardInfo = new CardInfo2();
        cardInfo.setToken(token);
        cardInfo.setCardNumber(cardNumber);
        cardInfo.setRequestCode(REQUEST_PAY);
        PaymentRequester.reset(this);
        PaymentRequester.getInstance(this).addListener(this);
        PaymentRequester.getInstance(this).sendCardRequest(cardInfo);
    }

    @Override
    public void onStatusChanged(int status) {
        // The copy matters: the set that getStringSet returns must not be changed in place.
        // Editing the copy and putting it back is what stores the change.
        Set<String> cards = new LinkedHashSet<>(prefs().getStringSet(SAVED_CARDS, new LinkedHashSet<String>()));
        if (status == REQUEST_PAY) {
            cards.add(cardNumber);
            prefs().edit().putStringSet(SAVED_CARDS, cards).apply();
            ArrayList<ResponseItem> items = new ArrayList<>();
            items.add(new ResponseItem(getString(R.string.pec_order_id), String.valueOf(orderId)));
            items.add(new ResponseItem(getString(R.string.pec_card), new CardInfo(cardNumber).getDisplayNumber()));
            lvResponse.setAdapter(new ResponseAdapter(this, this, items));
            // The result is set before either exit, so the caller sees RESULT_PAID whether the
            // user leaves by the Done button or by Back.
            setResult(RESULT_PAID);
            btnPay.setText(R.string.pec_done);
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else if (status >= 0 && status < savedCards.size()) {
            // a deleted card: the status is its row
            cards.remove(savedCards.get(status).getCardNumber());
            prefs().edit().putStringSet(SAVED_CARDS, cards).apply();
            // Rebuilds savedCards from preferences, so later row positions index into the updated
            // list.
            showSavedCards();
        }
    }

    private void showSavedCards() {
        savedCards = new ArrayList<>();
        for (String number : prefs().getStringSet(SAVED_CARDS, new LinkedHashSet<String>())) {
            savedCards.add(new CardInfo(number));
        }
        lvSavedCards.setAdapter(new SavedCardAdapter(this, R.layout.pec_item_saved_card, savedCards, token, this));
    }

    /**
     * MODE_PRIVATE limits the stored card numbers to this app.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(SAVED_CARDS, MODE_PRIVATE);
    }
}
