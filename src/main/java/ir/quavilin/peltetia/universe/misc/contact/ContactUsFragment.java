/*
 * Shows a contact form with email and message fields and a link to the about-us screen.
 * onViewCreated finds the views, prefills the email from the logged-in user's profile and wires
 * the link from the screen's ContactUs metadata. A tap on send runs SendClickListener, which
 * validates the input and starts ContactTask with the element's URL. ContactTask then calls
 * BackPressedListener, which leaves the screen once sending succeeds. onActivityCreated hands a
 * fresh listener to any task already running, so a send started before the fragment was recreated
 * still closes the new instance. ContactUs is the value type for this screen's metadata, adding
 * the about-us target to NetworkElement.
 */
package ir.quavilin.peltetia.universe.misc.contact;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.HintPaddingWatcher;
import com.peltetia.lib.rtlizer.RtlEditText;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.user.IaUser;

public class ContactUsFragment extends TargetFragment {

    private View sendButton;
    private RtlEditText emailInput;
    private RtlEditText messageInput;
    private View emailRoot;
    private TextView emailHint;
    private TextView aboutUsLink;

    public static ContactUsFragment newInstance(Element e) {
        return TargetFragment.newInstance(new ContactUsFragment(), e);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The previous fragment instance's listener is replaced with one bound to this instance,
        // so onSent reaches the current activity.
        ContactTask sender = ContactTask.current();
        if (sender != null) {
            sender.setListener(new BackPressedListener());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sendButton = view.findViewById(R.id.btn_send);
        emailInput = (RtlEditText) view.findViewById(R.id.et_email);
        messageInput = (RtlEditText) view.findViewById(R.id.et_message);
        emailRoot = view.findViewById(R.id.v_rootEmail);
        emailHint = (TextView) view.findViewById(R.id.tv_emailHint);
        aboutUsLink = (TextView) view.findViewById(R.id.tv_aboutUs);
        // The email hint is optional in the layout; without it, no padding watcher is attached.
        if (emailHint != null)
            new HintPaddingWatcher(emailInput, emailHint).attachListeners();

        IaUser aUser = IaUser.getCurrent();
        // Prefills the email only when a user with a profile exists; the profile's email is
        // assumed to be a TextElement.Basic.
        if (aUser != null && aUser.getProfile() != null)
            emailInput.setText(((TextElement.Basic) aUser.getProfile().getEmail()).getText());
        sendButton.setOnClickListener(new SendClickListener());

        // Both the click target and the link text come from the a_t element of this screen's
        // metadata.
        aboutUsLink.setOnClickListener(new IaTargetClickListener(((ContactUs) provideMeta()).getAboutUsTarget()));
        aboutUsLink.setText(((ContactUs) provideMeta()).getAboutUsTarget().getTitle());
    }

    @Override public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause so it does not stay open after leaving the screen.
        ViewUtils.hideKeyboard(emailInput.getContext(), emailInput);
    }

    @Override
    protected ToolbarItem getSearchMenuItem() {
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }

    private class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String email = emailInput.getText().toString();
            String message = messageInput.getText().toString();
            Context context = emailInput.getContext();
            Resources resources = context.getResources();

            // An empty email field falls back to the logged-in user's profile email.
            if (TextUtils.isEmpty(email) && IaUser.isLoggedIn())
                email = ((TextElement.Basic) IaUser.getCurrent().getProfile().getEmail()).getText();

            boolean error = false;
            if (email != null && !CommonUtils.isValidEmail(email)) {
                emailInput.setError(resources.getString(R.string.errorInvalidEmail));
                emailInput.requestFocus();
                error = true;
            }
            // Both checks run before returning, so both errors can show at once. When both fail,
            // focus ends on the message field because it is requested last.
            if (TextUtils.isEmpty(message)) {
                messageInput.setError(resources.getString(R.string.errNoMessage));
                messageInput.requestFocus();
                error = true;
            }
            if (error)
                return;

            // The keyboard is hidden only after validation passes, so it stays up while the user
            // corrects errors.
            CommonUtils.hideKeyboard(context, emailInput);
            // Uses the same URL-from-element cast as elsewhere; the listener closes the screen
            // once the task reports success.
            ContactTask.start(((NetworkElement) getCurrentElement()).getUrl(), email, message, new BackPressedListener());
        }
    }

    private class BackPressedListener implements ContactTask.SendListener {

        /**
         * Closes the screen after a successful send; does nothing once the fragment is no longer
         * attached to an activity.
         */
        @Override
        public void onSent() {
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    @AutoValue
    public static abstract class ContactUs extends NetworkElement {

        /**
         * Read and written under the short key "a_t" only.
         */
        @SerializedName(value = "a_t")
        public abstract NetworkElement.Basic getAboutUsTarget();

        /**
         * The adapter is passed through Element.applyDefaultFlags before being returned, so Gson
         * gets the adapter as configured by that call.
         */
        public static TypeAdapter<ContactUs> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ContactUsFragment_ContactUs.ContactUsTypeAdapter(gson));
        }
    }
}
