/*
 * Shows a list of ResponseItem key/value pairs, one row per item, each row built from the
 * item_list_final_response layout with its key and value text views filled from the item at that
 * position. The list given to the constructor is kept by reference, not copied, so changes made to
 * it by the caller appear once the list view redraws.
 */
package ir.normebex.mpl.pecpayment.view.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.ResponseItem;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;

public final class ResponseAdapter extends BaseAdapter {
    private View lastView;
    private Activity activity;
    private ArrayList items;
    private PaymentInitiator context;

    public ResponseAdapter(Activity activity, PaymentInitiator context, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The cast means any element that is not a ResponseItem throws ClassCastException here.
        return (ResponseItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled convertView is reused as it is, and inflation happens only when it is null; both
     * text views are then overwritten, so a reused row never keeps another item's text.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        lastView = convertView;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.item_list_final_response, null);
        }



        TextView RKey = (TextView) v.findViewById(R.id.ResponseKey);
        TextView RValue = (TextView) v.findViewById(R.id.ResponseValue);
        RKey.setText(((ResponseItem) items.get(position)).getKey());
        RValue.setText(((ResponseItem) items.get(position)).getValue());
        return v;
    }
}
