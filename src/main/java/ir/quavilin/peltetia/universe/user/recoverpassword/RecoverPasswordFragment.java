/*
 * Form where the user enters an email address to get a password-recovery message. The send button
 * stays disabled and grey-coloured until the field has text. On click the address is checked for
 * email format, and on success the keyboard is hidden and RecoverPasswordRequest is started with
 * an inner callback. That callback runs only on a failed request, showing either the server's
 * not-found text or a generic failure. Either way the input is marked with its error state. A
 * message line with a star icon shows the current error; an empty message hides it.
 */
package ir.quavilin.peltetia.universe.user.recoverpassword;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltetia.lib.rtlizer.RtlButton;
import com.peltetia.lib.rtlizer.RtlEditText;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.user.register.RegisterTarget;

public class RecoverPasswordFragment extends TargetFragment {

    private RtlButton sendButton;
    private FrameLayout sendButtonContainer;
    private RtlEditText emailEditText;
    private IaTextInputLayout emailLayout;
    private TextInputLayout emailInputLayout;
    private RtlTextView errorMessageView;
    private ImageView starIcon;
    private String EMAIL_ERROR_PARAM = "email";
    private String errorParam = "";


    public static RecoverPasswordFragment newInstance(Element element) {
        RecoverPasswordFragment fragment = new RecoverPasswordFragment();
        return (RecoverPasswordFragment) TargetFragment.newInstance(fragment, element);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recover_u, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initArguments(savedInstanceState);
        sendButton.setOnClickListener(new SendClickListener());
        // The element is cast to NetworkElement without a check. When it is also a RegisterTarget,
        // its email pre-fills the field.
        NetworkElement element = (NetworkElement)element();
        if(element instanceof RegisterTarget)
            emailEditText.setText(((RegisterTarget)element).getEmail());
    }

    private void bindViews(View view) {
        emailEditText = (RtlEditText) view.findViewById(R.id.et_email);
        emailInputLayout = (TextInputLayout) view.findViewById(R.id.input_layout_email);
        errorMessageView = (RtlTextView) view.findViewById(R.id.tv_error_msg);
        starIcon = (ImageView) view.findViewById(R.id.star);
        sendButton = (RtlButton) view.findViewById(R.id.btn_sendEmail);
        sendButtonContainer = (FrameLayout) view.findViewById(R.id.btn_retrievePassword);
        emailLayout = (IaTextInputLayout) view.findViewById(R.id.input);
        // The watcher is added to the layout's own edit text, so it fires for this field as well
        // as for the pre-filled text.
        emailLayout.getEditText().addTextChangedListener(new EmailTextWatcher(emailLayout.getEditText()));
        // Replaces the et_email view found above. From here on every read of emailEditText uses
        // the field inside emailLayout.
        emailEditText = (RtlEditText)emailLayout.getEditText();
        // Disabled until the watcher sees at least one character.
        sendButton.setEnabled(false);
    }

    private void initArguments(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible error text and the error parameter into the instance state.
        outState.putString("ERROR_MESSAGE",errorMessageView.getText().toString());
        outState.putString("ERROR_PARAM",errorParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView but before the field reference is cleared at the next
        // line.
        CommonUtils.hideKeyboard(emailLayout.getEditText().getContext(), emailEditText);
        emailEditText = null;
    }

    private void logUser(String serverMessage) {
        // Both null and an empty string hide the star and blank the message. For example,
        // logUser("") clears the line and logUser("x") shows it with the star.
        boolean showMessage = serverMessage != null && serverMessage.length() > 0;
        errorMessageView.setText(showMessage ? serverMessage : "");
        starIcon.setVisibility(showMessage ? View.VISIBLE : View.INVISIBLE);
    }

    private void showEmailError(TextInputLayout textInputLayout, EditText editText, String param) {
        // Only emailLayout is put into its error state.
        emailLayout.showError();
    }

    private class EmailTextWatcher implements TextWatcher {
        private View view;

        private EmailTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            // Enables the button for any non-empty text, before updateSendButton sets its colour
            // from the same emptiness test.
            sendButton.setEnabled(editable.toString().length() > 0);
            updateSendButton();

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

    }

    private void updateSendButton() {
        // Reads emailEditText and not the editable, so it depends on the reassignment in
        // bindViews.
        boolean disableSendButton = emailEditText.getText().toString().length() == 0;
        sendButton.setBackgroundColor(getResources().getColor(disableSendButton ? R.color.colorHint : R.color.colorPrimary));
        // An emptied field also clears any earlier error message.
        if(disableSendButton)
            logUser("");
    }

    private class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clears the last message before validating, so a retry starts with no error shown.
            logUser("");
            boolean hasError = false;
            String email = emailEditText.getText().toString();
            Context context = emailEditText.getContext();
            Resources resources = context.getResources();
            // Only the format is checked locally. Whether the address exists is decided by the
            // server and reported back as code 444.
            if (!CommonUtils.isValidEmail(email)) {
                hasError = true;
                logUser(resources.getString(R.string.errorInvalidEmail));
                showEmailError(emailInputLayout, emailEditText, EMAIL_ERROR_PARAM);
            }
            if(hasError) return;
            CommonUtils.hideKeyboard(context, emailEditText);
            // Ignored if a recovery request is already registered. The new callback is an inner
            // instance, so it keeps a reference to this fragment.
            RecoverPasswordRequest.start(email, new RecoverPasswordCallback() );
        }
    }

    /**
     * Called only from the request's onError. A success is shown in the dialog and never reaches
     * it.
     */
    public class RecoverPasswordCallback {

        public void onResult(String result, int errorCode) {
            // For 444 the text passed in is the not-found string chosen by the request. Any other
            // code shows the generic failure string and ignores result.
            if (errorCode == 444) {
                logUser(result);
                showEmailError(emailInputLayout, emailEditText, EMAIL_ERROR_PARAM);
            } else {
                logUser(AppContext.getContext().getString(R.string.retrievePasswordEmailFailed));
                showEmailError(emailInputLayout, emailEditText, EMAIL_ERROR_PARAM);
            }
        }

    }

    @Override
    protected ToolbarItem createSearchItem() {
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }


}
