/*
 * A screen where the user enters a phone number to add or edit. It builds an EditNumberPresenter
 * and restores a pending verification window from AppStorage. On submit it either starts a new
 * request or reopens verification while that window is still open. Preference keys such as
 * USER_MOBILE_NUMBER, HAS_EXPIRE_TIME_ALREADY, START_TIME and END_TIME carry state between this
 * screen, the presenter and the verify screen. When the presenter reports that verification is
 * needed, requestVerification saves the number and token and opens the verify target through a
 * TargetFragmentRequest.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.peltetia.lib.rtlizer.RtlButton;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.view.ErrorView;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.presenter.PresenterFragment;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.Locale;

public class EditPhoneNumberFragment extends PresenterFragment<EditNumberPresenter> {

    /**
     * VerifyPhoneNumberFragment.popEditFragment looks up this tag to decide whether this screen is
     * still on the back stack.
     */
    public static final String editUrl = UniverseAtoms.basicElement102.getId() + AppConfig.getEditNumberApi().url;
    public static String TAG = "EditPhoneNumberFragment";
    /**
     * Identifies the SMS permission request made in onContentViewCreated.
     */
    private final int requestCode = 354;
    private RtlButton submitButton;
    private IaTextInputLayout phoneInput;
    /**
     * Read from the VerifyMeta element. In EDIT mode the input is filled with the current number.
     */
    private VerifyMeta.Mode editMode;
    private ErrorView errorView;

    public static EditPhoneNumberFragment newInstance(Element e) {
        // TargetFragment.newInstance attaches e, which element() returns later.
        return TargetFragment.newInstance(new EditPhoneNumberFragment(), e);
    }

    /**
     * Formats the stored USER_MOBILE_NUMBER (or "" if none is stored) into the message, using the
     * locale of the app language. It is static so that the verification paths can build the same
     * message.
     */
    public static String buildVerificationMessage() {
        String number = AppStorage.getPreferences(AppContext.get()).getString("USER_MOBILE_NUMBER", "");
        Locale locale = new Locale(AppUtils.getLanguage().lang);
        String localizedString = String.format(locale,
                AppContext.get().getString(R.string.send_verification_message),
                number);
        return localizedString;

    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_edit_phone_number, container, false);
        // Kept for logUser and for the submit listener, which clears it before each submit.
        errorView = (ErrorView) v.findViewById(R.id.errorLay);

        return v;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // The factory is set in onCreate, so the presenter is built with this fragment's element.
        setPresenterFactory(this::createPresenter);
    }

    private EditNumberPresenter createPresenter() {
        return new EditNumberPresenter(element());
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // Asks for readSmsPermissions each time the view is created while any of them is missing.
        if (!CommonUtils.arePermissionsGranted(Permissions.readSmsPermissions)) {
            requestPermissions(Permissions.readSmsPermissions, requestCode);
        }

        // Order matters: editMode and the view fields must be set before updateCountClicked reads
        // them.
        readEditMode();
        bindViews(view);
        bindClickListeners(view);
        updateCountClicked(view);

    }

    private void updateCountClicked(View view) {
        // The two checks are independent. If a window is open and the mode is EDIT, the input
        // stays disabled, but its text and the button label are overwritten with the current
        // number and edit_phone_number.
        if (isWithinExpireTime()) {
            showResumeState(view);
        }
        if (editMode == VerifyMeta.Mode.EDIT) {
            submitButton.setText(getContext().getResources().getString(R.string.edit_phone_number));
            phoneInput.getEditText().setText(((TextElement.Basic) IaUser.getCurrent().getPhoneNumber().element()).getText());
        }

    }


    private void showResumeState(View view) {
        // Locks the input while a verification window for the stored number is still open.
        phoneInput.setEnabled(false);

        submitButton.setText(getContext().getResources().getString(R.string.resume_phone_number));

        listenEditorAction();


        // Shows the number that is waiting for verification.
        phoneInput.getEditText().setText(AppStorage.getPreferences(getActivity()).getString("USER_MOBILE_NUMBER", ""));

    }

    /**
     * True only when the flag is set and now lies within [START_TIME, END_TIME], both ends
     * included. With start 1000, end 61000 and now 30000 it returns true; with now 61001 it
     * returns false.
     */
    private boolean isWithinExpireTime() {
        if (!AppStorage.getPreferences(getActivity()).getBoolean("HAS_EXPIRE_TIME_ALREADY", false)) {
            return false;
        } else {
            long startTime = AppStorage.getPreferences(getActivity()).getLong("START_TIME", 0);
            long endTime = AppStorage.getPreferences(getActivity()).getLong("END_TIME", 0);
            long currentTime = System.currentTimeMillis();
            return currentTime >= startTime && currentTime <= endTime;
        }
    }

    private void bindClickListeners(View v) {
        v.findViewById(R.id.clear).setOnClickListener(this::clearPhoneNumber);
        // The submit listener goes on btn_addPhoneNumber, while submitButton (btn_addEdit) only
        // has its label changed in this class.
        v.findViewById(R.id.btn_addPhoneNumber).setOnClickListener(new SubmitClickListener());
    }

    private void clearPhoneNumber(View view) {
        phoneInput.getEditText().setText("");
    }


    private void readEditMode() {
        // The element must be a VerifyMeta, or this cast throws.
        editMode = ((VerifyMeta) element()).getMode();
    }

    private void bindViews(View v) {
        phoneInput = (IaTextInputLayout) v.findViewById(R.id.il_phoneNumber);
        submitButton = (RtlButton) v.findViewById(R.id.btn_addEdit);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        // The keyboard is hidden before phoneInput is nulled. Methods that read phoneInput need
        // the view to exist.
        CommonUtils.hideKeyboard(phoneInput.getContext(), phoneInput.getEditText());
        phoneInput = null;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void logUser(String message) {
        // The EDIT dialog is closed only for a non-empty message; an empty message leaves it open.
        errorView.setError(message);
        if (message.length() > 0)
            VerifyDialog.logEvent("EDIT");


    }

    public void navigateBack() {
        // Removes the user's number through the helper, then closes this screen.
        EditPhoneNumberHelper.removeUserNumber();
        getActivity().getSupportFragmentManager().popBackStack();

    }


    public void requestVerification(int expiresIn, String token) {
        // Saved first because buildVerificationMessage below reads USER_MOBILE_NUMBER.
        saveMobileNumber();
        EditPhoneNumberHelper.saveVerificationKey(token);

        AppStorage.getEditor(getActivity()).putInt("MAIN_EXPIRE_TIME", expiresIn).commit();


        // Records the expiry under the "" key, the same key VerifyPhoneNumberFragment uses outside
        // REGISTER mode.
        reportCountdown(expiresIn);
        // The token is carried as the VerifyMeta key, and the verify URL comes from AppConfig.
        VerifyMeta meta = (VerifyMeta) VerifyMeta.newBuilder()
                .setAtom(UniverseAtoms.objectAtom103)
                .setUrl(AppConfig.getVerifyNumberApi().url)
                .setTitle(getString(R.string.verification_code))
                .setMessage(buildVerificationMessage())
                .setKey(token)
                .setExpireTime(expiresIn)
                .build();

        new TargetFragmentRequest(meta).execute();

    }

    private void reportCountdown(int expiresIn) {
        EditPhoneNumberHelper.saveTime("", expiresIn);

    }

    private void saveMobileNumber() {
        AppStorage.getEditor(getActivity()).putString("USER_MOBILE_NUMBER", phoneInput.getEditText().getText().toString()).commit();
    }


    private void listenEditorAction() {
        phoneInput.getEditText().setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            submitNumber();
        return false;
    }

    public void onEditSuccess() {
        CommonUtils.makeToastFromResId(getContext(), R.string.verification_success_message).show();
        getActivity().getSupportFragmentManager().popBackStack();

        Answers.getInstance().logCustom(new CustomEvent("AddEditRemoveNumber")
                .putCustomAttribute("Type", "Add")
                .putCustomAttribute("Success", "true"));
    }

    /**
     * Method which pre handles sending number.
     * The real request handling happens at {@link EditNumberPresenter}
     */
    private void submitNumber() {
        // Clears the stored key and header number. NumberCallback sets the header number again if
        // the lookup succeeds.
        EditPhoneNumberHelper.saveVerificationKey("");
        EditPhoneNumberHelper.saveVerifiedNumberForHeader("");
        String number = phoneInput.getEditText().getText().toString();
        // Despite its name, removeNumber starts the full request flow for both add and edit.
        getPresenter().removeNumber(number);
        CommonUtils.hideKeyboard(phoneInput.getContext(), phoneInput.getEditText());
    }

    private void resendVerificationCode() {
        // The cast happens before the division. For example, END_TIME minus now equal to 45500 ms
        // gives 45 seconds.
        int remainingSeconds = (int) (AppStorage.getPreferences(getActivity()).getLong("END_TIME", 0L) - System.currentTimeMillis()) / 1000;

        reportCountdown(remainingSeconds);
        VerifyMeta meta = (VerifyMeta) VerifyMeta.newBuilder()
                .setAtom(UniverseAtoms.objectAtom103)
                .setUrl(AppConfig.getVerifyNumberApi().url)
                .setTitle(getString(R.string.verification_code))
                .setMessage(buildVerificationMessage())
                .setExpireTime(remainingSeconds)
                .setMode(VerifyMeta.Mode.VERIFY)
                .build();
        new TargetFragmentRequest(meta).execute();

    }

    @Override
    protected ToolbarItem createSearchItem() {
        // Returning null means the toolbar has no search item.
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }

    /**
     * The exact negation of isWithinExpireTime: with no flag set, the window counts as expired.
     */
    private boolean isExpired() {
        if (!AppStorage.getPreferences(getActivity()).getBoolean("HAS_EXPIRE_TIME_ALREADY", false)) {
            return true;
        } else {
            long startTime = AppStorage.getPreferences(getActivity()).getLong("START_TIME", 0);
            long endTime = AppStorage.getPreferences(getActivity()).getLong("END_TIME", 0);
            long currentTime = System.currentTimeMillis();
            return !(currentTime >= startTime && currentTime <= endTime);
        }
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            errorView.clearError();

            // Once the window has expired a fresh request is sent; otherwise the code screen is
            // reopened with the time left.
            if (isExpired())
                submitNumber();
            else
                resendVerificationCode();

        }
    }


}
