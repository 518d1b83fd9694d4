/*
 * Dialog fragment that asks for a phone number. onCreateDialog builds a MaterialDialog from
 * dialog_login_number with auto-dismiss turned off, and bindViews wires the error text and the
 * custom submit view. A number matching Patterns.PHONE sets an empty error text and opens
 * VerifyDialog's error dialog under the "LoginOperation" tag; anything else shows the wrong-format
 * message. The static dismiss pops the back stack to a tag, which NumberLoginOperation calls with
 * its key.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyDialog;

public class PhoneNumberLoginDialog extends DialogFragment {
    private Context context;

    private String title;
    private EditText phoneNumberField;
    private TextView errorView;
    private boolean hasError;
    private String phoneNumber;
    private String errorMessage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the layout, since onAttach runs before onCreateDialog.
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }

        Dialog dialog;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // Passing false to autoDismiss keeps the dialog from closing on its own, so submit is
        // handled by the custom positive view.
        builder.autoDismiss(false);
        // The true flag asks MaterialDialogs to wrap the custom layout in a scroll view.
        builder.customView(LayoutInflater.from(context).inflate(R.layout.dialog_login_number, null), true);
        dialog = builder.build();

        bindViews(dialog);
        return dialog;
    }

    // Keeps the title across recreation.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    private void bindViews(Dialog dialog) {
        phoneNumberField = (EditText) dialog.findViewById(R.id.et_phoneNumber);
        errorView = (TextView) dialog.findViewById(R.id.tv_error);

        // When hasError is set, the entered number and error text are restored, with the cursor
        // placed after the last digit.
        if (hasError) {
            phoneNumberField.setText(phoneNumber);
            // Guards the length call, because setText accepts null but length does not.
            if (phoneNumber != null) {
                phoneNumberField.setSelection(phoneNumber.length());
            }
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
        }

        // vg_positive is the custom submit view; with auto-dismiss off, clicks on it never close
        // the dialog by themselves.
        dialog.findViewById(R.id.vg_positive).setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View submitBtn) {
        // For example, "abc" does not match, so the wrong-format message is shown and nothing else
        // happens.
        if (Patterns.PHONE.matcher(phoneNumberField.getText().toString()).matches()) {
            showError("");
            String number = phoneNumberField.getText().toString();
            VerifyDialog.showErrorDialog("LoginOperation");
        } else {
            showError(getResources().getString(R.string.wrong_phone_number_format));
        }
    }

    private void showError(String message) {
        // The error view is made visible even for an empty message, so a valid submit leaves it
        // visible but blank.
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    public static void dismiss(String tag) {
        ReplaceCommand.popTo(tag);
    }
}
