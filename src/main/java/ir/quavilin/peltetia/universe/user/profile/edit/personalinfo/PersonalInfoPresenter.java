/*
 * Presenter that loads the user's personal info from getUrl(), shows it in
 * EditPersonalDataFragment, and submits edits. Attaching a view starts the load; the presenter
 * itself is the Sword callback for that fetch, while saving uses a separate anonymous callback.
 * Both paths call hideProgress right after starting their request and showProgress once a result
 * or error comes back. Every callback returns early once the view is gone.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;

import okhttp3.Request;

public class PersonalInfoPresenter extends ListPresenter implements SwordCallback {

    /**
     * The view must be the edit fragment; any other object fails this cast.
     */
    @Override
    protected void onTakeView(Object object) {
        onInfoLoaded((EditPersonalDataFragment) object);
    }

    @Override
    public void onSuccess(Object object) {
        showInfo((PersonalInfo) object);
    }

    public PersonalInfoPresenter(String metaName) {
        super(metaName);
    }

    private Request buildRequest() {
        return Urls.newRequest(getUrl()).build();
    }

    /**
     * Sword gets a supplier rather than a finished request, and the body is parsed as PersonalInfo
     * and reported to this presenter's onSuccess or onError.
     */
    public void loadPersonalInfo() {
        PersonalInfoPresenter presenter = this;
        Sword.fromRequestBuilder(() -> presenter.buildRequest(), PersonalInfo.class, this)
                .build()
                .execute();
        ((EditPersonalDataFragment) getView()).hideProgress();
    }

    protected void onInfoLoaded(EditPersonalDataFragment fragment) {
        // Attaches the view through the parent first, because loadPersonalInfo casts getView() as
        // soon as the request has started.
        super.onTakeView(fragment);
        loadPersonalInfo();
    }


    public void showInfo(PersonalInfo info) {
        // A response that arrives after the view is detached is dropped.
        if (getView() == null)
            return;
        ((EditPersonalDataFragment) getView()).showProgress();
        ((EditPersonalDataFragment) getView()).bindPersonalInfo(info);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        if (getView() == null)
            return;
        // The error_server string is passed as the fallback text when ErrorUtils has no more
        // specific message.
        String msg = ErrorUtils.getErrorMessage(e, AppContext.get().getString(R.string.error_server));
        ((EditPersonalDataFragment) getView()).logUser(msg);
        ((EditPersonalDataFragment) getView()).showProgress();
    }

    public void saveInfo(PersonalInfo info) {
        RegisterPersonalDataOperation operation =
                new RegisterPersonalDataOperation(info, new SwordCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((Response2) object);
                    }

                    public void handleResponse(Response2 response) {
                        if (getView() == null)
                            return;
                        ((EditPersonalDataFragment) getView()).showProgress();
                        // On success the returned name, bio and gender and their three hints are
                        // stored through UpdateCenterUtil before onUserUpdated runs; otherwise the
                        // server's message is shown to the user.
                        if (response.getSuccess()) {
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getName().getElement());
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getBio().getElement());
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getGender().getElement());
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getNameHint().getElement());
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getBioHint().getElement());
                            UpdateCenterUtil.updateOrSave((Element) response.getPersonalInfo().getGenderHint().getElement());
                            ((EditPersonalDataFragment) getView()).onUserUpdated(response, response.getPersonalInfo());
                        } else
                            ((EditPersonalDataFragment) getView()).logUser(response.getMsg());
                    }

                    @Override
                    public void onError(Exception ex) {
                        if (getView() == null)
                            return;
                        String msg = ErrorUtils.getErrorMessage(ex, AppContext.get().getString(R.string.error_server));
                        ((EditPersonalDataFragment) getView()).showProgress();
                        ((EditPersonalDataFragment) getView()).logUser(msg);
                    }
                });

        // hideProgress runs right after start, not when the save finishes; the showProgress calls
        // in the callbacks end that state.
        operation.start();

        ((EditPersonalDataFragment) getView()).hideProgress();
    }
}
