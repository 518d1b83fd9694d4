/*
 * Dialog asking whether to pay a price with the phone number stored on IaUser. Confirming checks
 * READ_SMS and RECEIVE_SMS, asks for them through an activity-scoped RequestPermissionViewModel
 * when missing, then passes the number to the static OnNumberSelectListener and dismisses.
 * Choosing a new number opens NewNumberDialog with the same tag and listener instead. The price is
 * kept in saved state and the listener in a static field, so both outlast recreation of the
 * fragment.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.PermissionRequest;
import ir.quavilin.peltetia.base.activity.base.PermissionResult;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.user.IaUser;

public class SelectPhoneNumberDialog extends DialogFragment {

    final String priceKey = "price";
    private static String tag = "SelectPhoneNumberDialog ";
    private Context context;
    private long price;
    TextView titleView;
    /**
     * Static, so one listener is shared by every instance; it must be set before a number is
     * confirmed.
     */
    static OnNumberSelectListener numberSelectListener;
    RequestPermissionViewModel permissionViewModel;

    public SelectPhoneNumberDialog() {
    }

    /**
     * Returns the instance so setPrice and setNumberSelectListener can be chained after the
     * ReplaceCommand has run.
     */
    public static SelectPhoneNumberDialog newInstance(String tag) {
        SelectPhoneNumberDialog dialog = LoadingDialog.withTag(new SelectPhoneNumberDialog(), tag);
        new ReplaceCommand(dialog, tag).execute();
        return dialog;
    }

    public static void cancelPendingRequest(String tag) {
        ReplaceCommand.popTo(tag);
    }

    /**
     * Requires the fragment to carry arguments; the tag read here is handed on to NewNumberDialog.
     */
    public static String getTagArg(DialogFragment fragment) {
        return fragment.getArguments().getString("cdf_arg_tag");
    }

    public static void clearListener() {
        numberSelectListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle exists only on recreation; otherwise price keeps whatever setPrice
        // stored.
        if (savedInstanceState != null) {
            price = savedInstanceState.getLong(priceKey);
        }
        // Scoped to the activity, so the request posted here and the result observed later pass
        // through the activity's shared instance.
        permissionViewModel = ViewModelProviders.of(getActivity()).get(RequestPermissionViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(priceKey, price);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        // Back presses and outside taps don't close it; the dialog is left through its custom
        // buttons.
        builder.cancelable(false);
        builder.positiveColor(-12627531);
        builder.negativeColor(-7829368);
        Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
        builder.typeface(typeface, typeface);
        View view = LayoutInflater.from(context).inflate(R.layout.billing_operator_select_phone, null);
        // The second argument wraps the custom view in a scroll view.
        builder.customView(view, true);
        MaterialDialog dialog = builder.build();
        setupViews(dialog);
        return dialog;
    }

    private void setupViews(MaterialDialog dialog) {
        // The title is built once here, so price must already be set; onCreate, which restores it,
        // runs before onCreateDialog.
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        String title = String.format(String.format(getString(R.string.do_you_want_to_pay), price,
                ((TextElement.Basic) IaUser.getInstance().getPhoneNumber().getValue()).getText()));
        titleView.setText(title);
        dialog.findViewById(R.id.vg_positive).setOnClickListener(this::onPositiveClick);
        dialog.findViewById(R.id.vg_newNumber).setOnClickListener(this::onNewNumberClick);
    }

    private void onPositiveClick(View v) {
        if (hasSmsPermission())
            confirmNumber();
        else requestSmsPermission();
    }

    private void onNewNumberClick(View v) {
        String title = String.format(getString(R.string.enter_phone_for_pay), price);
        // Passes the same tag and the static listener so a number picked there reaches the same
        // caller; this dialog then closes.
        NewNumberDialog.newInstance(getTagArg(this))
                .setListener(numberSelectListener)
                .setTitle(title);
        dismiss();
    }

    private boolean hasSmsPermission() {
        // Both permissions must be granted; one alone counts as missing.
        return ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestSmsPermission() {
        // 322 is the request code of the SMS permission request below
        permissionViewModel.getPermissionResults().observe(this, new Observer<PermissionResult>() {
            @Override
            public void onChanged(PermissionResult permissionResult) {
                // Reacts only to its own request code and removes itself after the first match, so
                // later results don't confirm again; confirmNumber runs whatever the user granted.
                if (permissionResult.getRequestCode() == 322) {
                    confirmNumber();
                    permissionViewModel.getPermissionResults().removeObserver(this);
                }
            }
        });
        // Posted after the observer is attached, so the answer can't arrive before anyone listens.
        permissionViewModel.getPermissionRequests().setValue(new PermissionRequest(
                322,
                new String[]{
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS}
        ));
    }

    private void confirmNumber() {
        // Sends the text of IaUser's phone number element, the same value shown in the title.
        this.numberSelectListener.onNumberSelect(
                ((TextElement.Basic) IaUser.getInstance().getPhoneNumber().getValue()).getText());
        dismiss();
    }

    public interface OnNumberSelectListener {
        void onNumberSelect(String msisdn);
    }

    public SelectPhoneNumberDialog setNumberSelectListener(OnNumberSelectListener numberSelectListener) {
        // Writes the static field, so calling it on any instance replaces the listener for all of
        // them.
        SelectPhoneNumberDialog.numberSelectListener = numberSelectListener;
        return this;
    }

    public SelectPhoneNumberDialog setPrice(long price) {
        this.price = price;
        return this;
    }

}
