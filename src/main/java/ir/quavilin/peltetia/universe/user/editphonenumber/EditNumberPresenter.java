/*
 * Sends the phone-number form to the edit-number endpoint and routes the reply to the attached
 * EditPhoneNumberFragment. removeNumber first runs NumberLoginRequest.load. Its NumberCallback
 * then calls sendNumberRequest with the resolved cell phone, or with an empty string on failure.
 * sendNumberRequest posts the form through Sword with this presenter as callback, and opens a
 * VerifyDialog tagged "EDIT". onSuccess and onError later decide what the fragment shows, and
 * several of their paths pop back to that tag.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginRequest;
import ir.quavilin.peltetia.universe.user.verify.NumberLoginSource;

import okhttp3.FormBody;
import okhttp3.Request;

public class EditNumberPresenter extends nucleus.presenter.Presenter implements SwordCallback {

    private Element element;

    public EditNumberPresenter(Element e) {
        this.element = e;
    }

    @Override
    protected void onTakeView(Object view) {
        // The view must be an EditPhoneNumberFragment; any other view type throws
        // ClassCastException here.
        EditPhoneNumberFragment fragment = ((EditPhoneNumberFragment) view);
        takeView(fragment);

    }

    protected void takeView(EditPhoneNumberFragment view) {
        // Hands the view to nucleus, so getView() returns the fragment until it is dropped.
        super.onTakeView(view);

    }

    public void removeNumber(String number) {
        // The typed number rides in NumberCallback, so the form is built only after
        // NumberLoginRequest reports back.
        NumberLoginRequest.load(new NumberCallback(number));
    }

    public void sendNumberRequest(String cellPhone, String number) {
        // The number goes under the parameter name configured for the edit API, and the cell phone
        // goes under "vn", which is "" when the lookup failed.
        final FormBody.Builder form = new FormBody.Builder()
                .add(AppConfig.getEditNumberApi().paramName, number)
                .add("vn", cellPhone);

        // "ref" is sent only when a non-empty referral code is stored.
        if (!TextUtils.isEmpty(FirstRunTable.referralCode()))
            form.add("ref", FirstRunTable.referralCode());

        // The builder is passed inside a supplier, so Sword builds the Request itself and reports
        // back through this presenter's onSuccess or onError.
        Sword.fromRequestBuilder(() -> buildRequest(form), EditNumberResponse.class, this)
                .build()
                .execute();
        // Opens the "EDIT" loading dialog as soon as the request is dispatched; the
        // logEvent("EDIT") calls below pop back to it.
        VerifyDialog.showErrorDialog("EDIT");
    }

    private static Request buildRequest(FormBody.Builder form) {

        return Urls.newRequest(AppConfig.getEditNumberApi().url).post(form.build()).build();
    }

    @Override
    public void onSuccess(Object t) {
        // Relies on Sword delivering the EditNumberResponse type requested in sendNumberRequest.
        handleResponse(((EditNumberResponse) t));
    }

    public void handleResponse(EditNumberResponse response) {
        // The fragment is gone, so only the dialog is closed and the result is dropped.
        if (getView() == null) {
            VerifyDialog.logEvent("EDIT");
            return;
        }
        if (response.isSuccessful()) {
            VerifyDialog.logEvent("EDIT");


            // Only the actions "add" and "remove" trigger further work; any other action ends
            // after the dialog is closed.
            if (response.getAction().equals("add")) {
                // When the server asks for verification, the fragment gets the expiry and token to
                // open the code screen. Otherwise the number is accepted at once.
                if (response.needsVerification())
                    ((EditPhoneNumberFragment) getView()).requestVerification(response.getExpiresIn(), response.getToken());
                else
                    ((EditPhoneNumberFragment) getView()).onEditSuccess();
            } else if (response.getAction().equals("remove")) {
                // Copies the server's phone number onto the local user before the screen closes.
                IaUser.getCurrent().setPhoneNumber(response.getUser().getPhoneNumber());

                // Passes the returned phone-number element to UpdateCenterUtil.updateOrSave.
                UpdateCenterUtil.updateOrSave((Element) response.getUser().getPhoneNumber().getElement());

                ((EditPhoneNumberFragment) getView()).navigateBack();

                Answers.getInstance().logCustom(new CustomEvent("AddEditRemoveNumber")
                        .putCustomAttribute("Type", "Remove")
                        .putCustomAttribute("Success", "true"));
            }

        } else if (response.getErrorMessage() != null) {
            // logUser shows the message and closes the dialog only if the message is non-empty.
            if (getView() != null)
                ((EditPhoneNumberFragment) getView()).logUser(response.getErrorMessage());
        } else {
            // The response failed and has no message, so only the dialog is closed.
            VerifyDialog.logEvent("EDIT");
        }
    }

    @Override
    public void onError(Exception e) {
        // Same detached-view handling as in handleResponse.
        if (getView() == null) {
            VerifyDialog.logEvent("EDIT");
            return;
        }
        String errorMessage = ErrorUtils.getErrorMessage(e);

        // Only error code 463 shows the server's own message. Any other code, for example 500,
        // shows the generic errorOperationFailed string.
        if (ErrorUtils.getErrorCode(e) != 463)
            ((EditPhoneNumberFragment) getView()).logUser(AppContext.get().getResources().getString(R.string.errorOperationFailed));
        else
            ((EditPhoneNumberFragment) getView()).logUser(errorMessage);

    }

    /**
     * Adapts NumberLoginSource to sendNumberRequest and keeps the number the user typed.
     */
    class NumberCallback implements NumberLoginSource {
        private String number;

        public NumberCallback(String number) {
            this.number = number;
        }

        @Override
        public void onSuccess(String cellPhone, String userToken) {
            // Stores the cell phone for the header before the edit request is sent.
            EditPhoneNumberHelper.saveVerifiedNumberForHeader(cellPhone);
            sendNumberRequest(cellPhone, number);
        }

        @Override
        public void onFailure() {
            // The edit request is still sent on failure, with an empty "vn".
            sendNumberRequest("", number);
        }
    }
}
