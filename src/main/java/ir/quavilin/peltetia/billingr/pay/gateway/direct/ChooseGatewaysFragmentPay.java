/*
 * Shows an error message with a list of gateway rows in a dialog. show packs both into the
 * fragment arguments, the list as Gson JSON. onCreateDialog rebuilds the rows from those
 * arguments, so the dialog can be created again from them alone.
 */
package ir.quavilin.peltetia.billingr.pay.gateway.direct;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.sword.config.SwordConfig;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.billing.model.Gateway;
import ir.quavilin.peltetia.billing.viewholder.GatewayViewHolder;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

import java.util.List;

/**
 * After an operator payment fails: the error and the direct gateways the payment can be made
 * through instead.
 */
public class ChooseGatewaysFragmentPay extends DialogFragment implements Gateway.GatewaySelectListener {

    private static final String TAG = "ChooseGatewaysFragmentPay";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_GATEWAYS = "gateways";

    public static void show(String errorMessage, List<Gateway> gateways) {
        ChooseGatewaysFragmentPay fragment = new ChooseGatewaysFragmentPay();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, errorMessage);
        // Serialised with the shared Gson, whose Gateway adapter writes subclasses with their own
        // fields; on reading, the same adapter picks DirectGate or UssdGate again from the "g" and
        // "ty" keys.
        args.putString(ARG_GATEWAYS, SwordConfig.getInstance().getGson().toJson(gateways));
        fragment.setArguments(args);
        new ReplaceCommand(fragment, TAG).execute();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.billing_direct_gateways, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString(ARG_MESSAGE));
        List<Gateway> gateways = SwordConfig.getInstance().getGson().fromJson(getArguments().getString(ARG_GATEWAYS),
                new TypeToken<List<Gateway>>() {}.getType());
        ViewGroup container = view.findViewById(R.id.v_rootGateways);
        for (Gateway gateway : gateways) {
            View item = LayoutInflater.from(requireContext()).inflate(R.layout.billing_gateway_item, container, false);
            // Rows are bound with a balance of 0 and with this fragment as their listener.
            new GatewayViewHolder(item, this).bind(gateway, 0);
            container.addView(item);
        }
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    @Override
    public void onGatewaySelected(Gateway gateway) {
        // Choosing a row only closes this dialog.
        dismissAllowingStateLoss();
    }
}
