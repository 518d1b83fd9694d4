/*
 * Shows a button that requests an invite link for a referral code taken from the bound element's
 * url and, on success, opens a share for the returned link. A click first checks the user. Without
 * a login it starts the login flow, and without a phone number it offers a dialog that can lead to
 * adding one. Otherwise it shows a loading dialog, disables the button and sends the request with
 * this view as the callback. The callback methods clear the loading state before showing the
 * share, the server message or a generic failure toast.
 */
package ir.quavilin.peltetia.core.referral.invite;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlButton;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import java.io.Serializable;

public class InviteButton extends FrameLayout implements SwordCallback, ViewHolder<NetworkElement.Basic> {
    private RtlButton button;
    private String referralCode;


    public InviteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(NetworkElement.Basic item) {
        if (item == null)
            return;

        // Rebinding replaces the title, listener and referral code, so a later click uses the most
        // recently bound item's url.
        button.setText(item.getTitle());
        button.setOnClickListener(this::onClick);
        referralCode = item.getUrl();
    }

    private void onClick(View view) {
        invite();
    }

    private void startLoading() {
        // Disabling the button keeps a second request from starting while one is pending, and
        // "Invite" is the same key that stopLoading dismisses.
        SimpleLoadingDialog.show("Invite");
        button.setEnabled(false);
    }

    private void stopLoading() {
        SimpleLoadingDialog.dismiss("Invite");
        button.setEnabled(true);
    }

    @Override
    public void onSuccess(Object result) {
        // Casts without checking, which holds because invite registers InviteResponse.class as the
        // response type.
        onInviteResponse((InviteResponse) result);
    }

    public void onInviteResponse(InviteResponse response) {
        stopLoading();

        // A failed response shows its message instead of sharing, and the link is used only when
        // success is true.
        if (response.success) {
            CommonUtils.shareText(getContext(), response.link);
        } else {
            CommonUtils.makeToast(AppContext.getContext(), response.message).show();
        }
    }

    @Override
    public void onError(Exception e) {
        stopLoading();

        // makeToast returns a toast that is shown here, as in onInviteResponse.
        CommonUtils.makeToast(getContext(), getResources().getString(R.string.errorOperationFailed) ).show();


    }

    private void invite() {
        if (IaUser.isLoggedIn()) {
            if (IaUser.hasPhoneNumber()) {
                startLoading();
                // The request builder comes from the referral code set in bind, and this view
                // receives onSuccess or onError.
                Sword.fromRequestBuilder(Urls.getRequestBuilder(referralCode), InviteResponse.class, this).build().execute();
            } else {
                showPhoneNumberDialog();
            }
        } else {
            // The login listener only logs, so after a successful login the request is not sent
            // until the button is clicked again.
            LoginOperation.login(new LoginOperation.LoginListener() {
                @Override
                public void onSuccess() {
                    Log.i("LoggedInForInvite", "is Done");
                }

                @Override
                public void onCancel() {
                    Log.i("LoggedInForInvite", "is not Done");

                }
            });
        }
    }

    private void showPhoneNumberDialog() {
        Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();

        new MaterialDialog.Builder(getContext())
                .cancelable(true)
                .positiveColor(0xff3f51b5)
                .negativeColor(0xff888888)
                .content(R.string.add_number_for_invite_friends)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .typeface(typeface, typeface)
                .onAny(InviteButton::onDialogAction)
                .build().show();
    }

    /**
     * Runs for any dialog action given to the builder; only the positive action adds a number.
     */
    private static void onDialogAction(MaterialDialog dialog, DialogAction dialogAction) {
        if (dialogAction == DialogAction.POSITIVE)
            EditPhoneNumberHelper.addPhoneNumber();
    }


    /**
     * The JSON keys m, s and l map to message, success and link.
     */
    public class InviteResponse implements Serializable {
        @SerializedName (value = "m")
        public String message;

        @SerializedName (value = "s")
        public boolean success;

        @SerializedName (value = "l")
        public String link;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button is looked up after inflation, so bind must not run before onFinishInflate.
        button = (RtlButton) findViewById(R.id.invite_button);
    }

    @Override
    public View getView() {
        return this;
    }
}
