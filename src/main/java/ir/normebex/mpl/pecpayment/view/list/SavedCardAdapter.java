/*
 * Binds saved payment cards to list rows and starts deleting a card when the user confirms. Each
 * row shows the card's display number and a bank logo found by the card number's first six digits,
 * with the default logo for an unknown prefix. Tapping a row's delete button opens a confirmation
 * dialog. Choosing its negative button builds a DeleteCardRequest from the card number, the
 * adapter's requestId and the row position. That request is sent through PaymentRequester, with
 * the callback given to the constructor registered as its listener.
 */
package ir.normebex.mpl.pecpayment.view.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardInfo;
import ir.normebex.mpl.pecpayment.data.model.DeleteCardRequest;
import ir.normebex.mpl.pecpayment.network.PaymentRequester;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.normebex.mpl.pecpayment.view.PaymentView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SavedCardAdapter extends ArrayAdapter {

    private final int itemLayoutId;
    private final PaymentInitiator activity;
    /**
     * A copy of the constructor's list; getCount, getItem and getView read only this copy, so
     * later changes to the caller's list or to the one given to the ArrayAdapter superclass do not
     * change the rows shown.
     */
    private final ArrayList cards;
    private PaymentView callback;
    private String requestId;
    /**
     * Filled once in the constructor; several prefixes map to the same drawable, and a prefix that
     * appears twice keeps the last value put.
     */
    private final HashMap<String, Integer> bankLogos = new HashMap<String, Integer>();

    /**
     * requestId and callback are kept for every delete request this adapter starts; the context is
     * also cast to Activity in getView, so it must be one.
     */
    public SavedCardAdapter(PaymentInitiator context, int itemLayoutId, ArrayList savedCards, String requestId, PaymentView callback) {
        super(context, itemLayoutId, savedCards);

        activity = context;
        this.itemLayoutId = itemLayoutId;
        cards = new ArrayList(savedCards);
        this.requestId = requestId;
        this.callback = callback;

        // Card number prefix (first six digits) to bank logo
        bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
        bankLogos.put("589210", R.drawable.bank_sepah_pec);
        bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("628023", R.drawable.bank_maskan_pec);
        bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
        bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
        bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
        bankLogos.put("622106", R.drawable.bank_parsian_pec);
        bankLogos.put("627884", R.drawable.bank_parsian_pec);
        bankLogos.put("639347", R.drawable.bank_pasargad_pec);
        bankLogos.put("502229", R.drawable.bank_pasargad_pec);
        bankLogos.put("627488", R.drawable.bank_karafarin_pec);
        bankLogos.put("502910", R.drawable.bank_karafarin_pec);
        bankLogos.put("621986", R.drawable.bank_saman_pec);
        bankLogos.put("639346", R.drawable.bank_sina_pec);
        bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
        bankLogos.put("636214", R.drawable.bank_ayande_pec);
        bankLogos.put("502806", R.drawable.bank_shahr_pec);
        bankLogos.put("504706", R.drawable.bank_shahr_pec);
        bankLogos.put("502938", R.drawable.bank_dey_pec);
        bankLogos.put("603769", R.drawable.bank_saderat_pec);
        bankLogos.put("610433", R.drawable.bank_mellat_pec);
        bankLogos.put("991975", R.drawable.bank_mellat_pec);
        bankLogos.put("627353", R.drawable.bank_tejarat_pec);
        bankLogos.put("589463", R.drawable.bank_refah_pec);
        bankLogos.put("627381", R.drawable.bank_ansar_pec);
        bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
        bankLogos.put("585983", R.drawable.bank_tejarat_pec);
        bankLogos.put("636949", R.drawable.bank_hekmat_pec);
        bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
        bankLogos.put("606373", R.drawable.bank_gh_mehr);
        bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
        bankLogos.put("505801", R.drawable.bank_kosar_pec);
        bankLogos.put("639370", R.drawable.bank_mehr_pec);
        bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
        bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
        bankLogos.put("502937", R.drawable.bank_dey_pec);
        bankLogos.put("504172", R.drawable.bank_resalat_pec);
        bankLogos.put("505809", R.drawable.bank_khavar_pec);
        bankLogos.put("606256", R.drawable.default_bank_pec);
        bankLogos.put("672041", R.drawable.bank_saman_pec);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        try {
            if (rowView == null) {
                // Inflating against parent with attachToRoot false gives correct layout parameters
                // while leaving it to the list view to attach the row.
                rowView = ((Activity) activity).getLayoutInflater().inflate(itemLayoutId, parent, false);
            }
            CardInfo card = (CardInfo) cards.get(position);
            final TextView pan = (TextView) rowView.findViewById(R.id.crd_no);
            ImageView bankLogo = (ImageView) rowView.findViewById(R.id.bank_logo);
            final ImageView deleteButton = (ImageView) rowView.findViewById(R.id.delete_card_btn);
            pan.setText(card.getDisplayNumber());
            // The key is the first six characters, so a card number starting 603799 selects the
            // logo put under "603799"; a number shorter than six characters throws here and ends
            // in the catch below.
            String bank = card.getCardNumber().substring(0, 6);
            // A prefix missing from the table is shown with the default bank logo.
            Integer logo = bankLogos.get(bank);
            bankLogo.setImageResource(logo != null ? logo : R.drawable.default_bank_pec);

            // One object serves both as the row button's click listener and as the dialog button
            // listener, so the card and position it captures at bind time reach the delete
            // request.
            class CardDeleteListener implements DialogInterface.OnClickListener, View.OnClickListener {
                private SavedCardAdapter adapter;
                private CardInfo card;
                private int position;

                CardDeleteListener(SavedCardAdapter adapter, CardInfo card, int position) {
                    this.adapter = adapter;
                    this.card = card;
                    this.position = position;
                }

                @Override
                public void onClick(View view) {

                    // The positive button only closes the dialog; the negative button is given
                    // this object, so only that button leads to the delete request.
                    new AlertDialog.Builder(adapter.activity, R.style.AppCompatAlertDialogStyle)
                            .setTitle("هشدار")
                            .setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های پارسیان هستید؟\n\n" + card.getDisplayNumber())
                            .setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setNegativeButton("ادامه", this)
                            .show();

                }


                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeleteCardRequest cardInfo = new DeleteCardRequest();
                    cardInfo.setCardNumber(card.getCardNumber());

                    // requestId, activity and callback are read from the enclosing adapter, not
                    // from the captured fields.
                    cardInfo.setRequestId(requestId);
                    cardInfo.setPosition(position);
                    PaymentRequester.reset(activity);
                    // The callback is added before sendCardRequest is called, on the instance
                    // obtained after reset, so it is attached to the same requester that sends the
                    // request.
                    PaymentRequester.getInstance(activity).addListener(callback);
                    PaymentRequester.getInstance(activity).sendCardRequest(cardInfo);
                }
            }
            ;
            // A new listener is set on every bind, so a recycled row's button always refers to the
            // card now shown in it.
            deleteButton.setOnClickListener(new CardDeleteListener(this, card, position));

            return rowView;
        } catch (Exception e) {
            e.printStackTrace();
            return rowView;
        }
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return (CardInfo) cards.get(position);
    }

    public long getItemId(int position) {
        // The item id is the row position, so it is stable only while the copied list is
        // unchanged.
        return position;
    }

}
