/*
 * Asks the user for a phone number, checks it against Android's phone pattern, makes sure READ_SMS
 * and RECEIVE_SMS are granted, and hands the number to a listener before dismissing. newInstance
 * shows the fragment first, and the chained setters then store a title and an optional prefilled
 * number with an error message in fields. bindViews copies these fields into the views when the
 * dialog is built. The listener is static, so every instance shares it until clearListener or the
 * next setListener. Permission requests travel through the activity-scoped
 * RequestPermissionViewModel, and the answer comes back as a LiveData value.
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
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

import java.util.regex.Matcher;

public class NewNumberDialog extends android.support.v4.app.DialogFragment
{
    public static String logTag = "NewNumberDialog";
    EditText phoneInput;
    /**
     * Static, so a later setListener also replaces the callback for any instance that is still
     * open.
     */
    static SelectPhoneNumberDialog.OnNumberSelectListener listener;
    TextView titleView;
    TextView errorView;
    String title;
    private boolean hasPrefill;
    String prefilledNumber;
    RequestPermissionViewModel viewModel;
    String errorMessage;
    private Context context;

    public static NewNumberDialog newInstance(String tag)
    {
        // The fragment is placed before the caller's setters run, so setTitle writes to the view
        // only when the view already exists.
        NewNumberDialog fragment = LoadingDialog.withTag(new NewNumberDialog(), tag);
        new ReplaceCommand(fragment, tag).execute();
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Scoping to the activity means the request posted below reaches whatever in the activity
        // observes the same ViewModel, and its answer returns the same way.
        viewModel = ViewModelProviders.of(getActivity()).get(RequestPermissionViewModel.class);

        // Only the title is saved and restored; the prefill fields are plain fields and start
        // empty in a recreated fragment.
        if (savedInstanceState != null)
            title = savedInstanceState.getString("title");

        Log.d(logTag, "ListFragment onCreateDialog: " + this);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .cancelable(false);
        Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
        builder.typeface(typeface, typeface);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.billing_new_number, null);
        // The second argument wraps the custom layout in a scroll view.
        builder.customView(view, true);

        MaterialDialog dialog = builder.build();
        bindViews(dialog);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);

    }

    private void bindViews(Dialog dialog)
    {
        phoneInput = dialog.findViewById(R.id.et_phoneNumber);
        titleView = dialog.findViewById(R.id.tv_title);
        errorView = dialog.findViewById(R.id.tv_error);
        titleView.setText(title);
        // With a prefill, the cursor goes after the last character, and the error view shows the
        // supplied message.
        if (hasPrefill)
        {
            phoneInput.setText(prefilledNumber);
            if (prefilledNumber != null) phoneInput.setSelection(prefilledNumber.length());
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
        }

        dialog.findViewById(R.id.vg_positive)
                .setOnClickListener((View v) -> onSubmit(v));

    }

    private void onSubmit(View v)
    {
        // matches() needs the whole trimmed-less text to fit Patterns.PHONE, so stray text around
        // a number fails and shows the format error.
        Matcher matcher = Patterns.PHONE.matcher(phoneInput.getText().toString());
        if (matcher.matches())
        {
            // When both permissions are already granted the number is delivered at once; otherwise
            // delivery waits for the permission answer.
            if (hasSmsPermission())
            {
                deliverNumber(phoneInput.getText().toString());
            }
            else
            {
                requestSmsPermission();
            }
        }
        else
        {
            errorView.setText(R.string.wrong_phone_number_format);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void requestSmsPermission()
    {
        // Observed with this fragment as lifecycle owner, so callbacks stop once the fragment is
        // destroyed.
        viewModel.getPermissionResults().observe(this, new Observer<PermissionResult>()
        {
            @Override
            public void onChanged(PermissionResult permissionResult)
            {
                // Only an answer carrying request code 321, the code posted below, is handled. It
                // delivers the number on any such answer, and the observer then removes itself so
                // a later answer cannot deliver twice.
                if (permissionResult.getRequestCode() == 321)
                {
                    deliverNumber(phoneInput.getText().toString());
                    viewModel.getPermissionResults().removeObserver(this);
                }

            }
        });


        viewModel.getPermissionRequests()
                .setValue(new PermissionRequest(321, new
                        String[]{
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS}));
    }

    private boolean hasSmsPermission()
    {
        // Both permissions must be granted; each is checked against the context returned by
        // AppContext.get().
        return
                ActivityCompat.checkSelfPermission(AppContext
                                .get(),

                        Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(AppContext
                                        .get(),
                                Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliverNumber(String number)
    {
        // With no listener, for example after clearListener, the dialog still closes but nothing
        // is delivered.
        if (listener != null) listener.onNumberSelect(number);
        dismiss();
    }

    public NewNumberDialog setListener(SelectPhoneNumberDialog.OnNumberSelectListener listener)
    {
        NewNumberDialog.listener = listener;
        return this;
    }

    public NewNumberDialog setTitle(String title)
    {
        this.title = title;
        if (titleView != null) titleView.setText(title);
        return this;
    }

    public static void clearListener()
    {
        listener = null;
    }

    /**
     * Only stores the values; they reach the views in bindViews, so they appear only if set before
     * the dialog is built.
     */
    public void setPrefill(String prefilledNumber, String errorMessage)
    {
        hasPrefill = true;
        this.errorMessage = errorMessage;
        this.prefilledNumber = prefilledNumber;
    }
}
