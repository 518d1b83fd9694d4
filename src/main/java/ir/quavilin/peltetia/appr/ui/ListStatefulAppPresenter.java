/*
 * Drives the app list shown by ListStatefulAppFragment. It listens to UserPolicy between create
 * and destroy and reloads when the login state changes. Before data is cached, it sets itself as
 * the callback on each stateful app element, and it replaces a 440 error with a single
 * login-prompt row. refreshView passes control back to the fragment, which clears its rows and
 * resets this presenter. applyAppState rebuilds stateful elements with a given AppState.
 */
package ir.quavilin.peltetia.appr.ui;

import android.os.Bundle;

import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.ListPresenter2;
import ir.quavilin.peltetia.universe.misc.loginrequired.LoginRequiredView;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.UserPolicy;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import java.util.ArrayList;
import java.util.List;

public class ListStatefulAppPresenter extends ListPresenter2<ListStatefulAppFragment, GlobalList>
        implements UserPolicy.UserStateChangedListener {

    /**
     * The id is the list URL passed in by the fragment's newPresenter.
     */
    public ListStatefulAppPresenter(String id) {
        super(id);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy.
        UserPolicy.addListener(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        UserPolicy.removeListener(this);
    }

    @Override protected void addToCache(GlobalList data, boolean isFirstTime) {
        // A null list or null element collection goes straight to super, with no callbacks set.
        if (data != null && data.getElements() != null) {
            for (final Element element : data.getElements()) {
                // Only stateful app elements get this presenter as their callback; all other rows
                // are cached unchanged.
                if (element instanceof AppStatefulView.AppStatefulElement) {
                    ((AppStatefulView.AppStatefulElement) element).setCallback(this);
                }
            }
        }
        // Callbacks are set before super caches the data, so the cached elements already carry
        // them.
        super.addToCache(data, isFirstTime);
    }

    @Override public void onError(Exception e) {
        // 440 means the list needs a logged-in user; show a login prompt instead
        if (ErrorUtils.getErrorCode(e) == 440) {
            List<Element> noLoggedInViewList = new ArrayList<>();
            // The prompt is delivered through onSuccess as a one-element list, so the view renders
            // it like ordinary list data rather than as an error.
            final LoginRequiredView.Model loginRequiredElement = LoginRequiredView.Model.builder()
                    .setMessage(AppContext.get().getString(R.string.loginToContinue))
                    .create()
                    .setLoginListener(new LoginCallback());

            noLoggedInViewList.add(loginRequiredElement);
            onSuccess(GlobalList.Basic.newBuilder()
                               .setElements(noLoggedInViewList)
                               .build());
        } else {
            super.onError(e);
        }
    }

    @Override public void onLogoutChanged(boolean isLoggedIn) {
        // Any login-state change drops the current list, which may be the login prompt, and loads
        // it again.
        reload();
    }

    @Override public void reload() {
        super.reload();
    }

    public void refreshView() {
        // The view may be detached, in which case nothing is refreshed.
        if (getView() != null) {
            getView().refreshList();
        }
    }

    @Override public void onUserChanged(final IaUser user) {

    }

    /**
     * Both login outcomes are ignored here; the list reacts to login only through the UserPolicy
     * listener.
     */
    private class LoginCallback implements LoginOperation.LoginListener {
        @Override public void onSuccess() {
        }

        @Override public void onCancel() {
        }
    }

    /**
     * Changes the given list in place and returns it. Each stateful element is removed and a copy
     * rebuilt with the given state is appended, so replaced rows move to the end: [A, S1, B, S2]
     * becomes [A, B, S1', S2']. A null list is returned as null.
     */
    protected List<Element> applyAppState(final List<Element> elements,
                                          final AppState state) {

        if (elements != null) {
            // Looping over a copy lets elements be removed from the original without a
            // ConcurrentModificationException.
            final List<Element> newList = new ArrayList<>();
            newList.addAll(elements);
            final List<Element> replacedElements = new ArrayList<>();

            for (final Element element : newList) {
                if (element instanceof AppStatefulView.AppStatefulElement) {
                    // remove drops the first element equal to this one.
                    elements.remove(element);
                    replacedElements.add(((AppStatefulView.AppStatefulElement.AppStatefulElementBuilder) element.toElementBuilder())
                                                 .setState(state)
                                                 .build());
                }
            }

            elements.addAll(replacedElements);
        }
        return elements;
    }

}
