/*
 * Shows one app row whose element carries an AppState and a list presenter, adding a stateful
 * buttons row and a context menu to the AppView base. bind runs the base bind, builds an
 * AppStatefulButtonsView.Model from the same element, then shows or hides the menu button and
 * shifts the title padding to match. shouldShowMenu decides from the app's FordJob or, when there
 * is none, from the installed version. The click listener reuses it to choose a menu, and the menu
 * actions change the repository or open the schedule dialog after a permission check.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.core.badge.BadgeCounter;
import ir.quavilin.peltetia.core.ford.dialog2.ChooseScheduleDialog;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class AppStatefulView extends AppView<AppStatefulView.AppStatefulElement> {

    /**
     * This view's own handle on the permission view model, separate from the base class's private
     * one; it is fetched on each bind and used by the schedule action.
     */
    private RequestPermissionViewModel permissionViewModel2;

    @AutoValue
    public static abstract class AppStatefulElement extends AppElement {

        public static AppStatefulElementBuilder builder() {
            return new $$AutoValue_AppStatefulView_AppStatefulElement.Builder();
        }

        public abstract AppState getAppState();

        /**
         * Transient, so Gson skips it. It is set after build and, not being an abstract property,
         * it is outside AutoValue's equals and hashCode.
         */
        private transient ListPresenter callback;

        public ListPresenter getCallback() {
            return callback;
        }

        public AppStatefulElement setCallback(ListPresenter callback) {
            this.callback = callback;
            return this;
        }

        @AutoValue.Builder
        public static abstract class AppStatefulElementBuilder extends AppElement.AppElementBuilder<AppStatefulElementBuilder, AppStatefulElement> {

            public abstract AppStatefulElementBuilder setState(AppState state);
        }

        public static TypeAdapter<AppStatefulElement> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_AppStatefulView_AppStatefulElement.StatefulElementTypeAdapter(gson));
        }

        @Override
        public Element.ElementBuilder toElementBuilder() {
            return getBuilder();
        }

        public int paddingLeft(int simple) {
            return simple;
        }

        public int paddingSum(int simple, int horizontal) {
            return simple + horizontal;
        }

        public abstract AppStatefulElementBuilder getBuilder();
    }

    /**
     * Leading-edge title padding as inflated; it is restored while the menu is visible.
     */
    private int edgePadding;
    /**
     * Narrower leading padding used while the menu is hidden.
     */
    private int smallPadding;
    private AppStatefulButtonsView buttonsView;

    public AppStatefulView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast assumes the layout's vg_buttons view is an AppStatefulButtonsView.
        buttonsView = (AppStatefulButtonsView) findViewById(R.id.vg_buttons);
        smallPadding = getResources().getDimensionPixelSize(R.dimen.small);
        // The leading edge is the right side in RTL and the left side otherwise, so the padding is
        // read from whichever side that is.
        edgePadding = RtlUtils.isRtl() ? titleView.getPaddingRight() : titleView.getPaddingLeft();
    }

    @Override
    public void bind(AppStatefulElement stateElement) {
        super.bind(stateElement);

        // Fetched before the null check, so it is renewed even when the row is empty.
        permissionViewModel2 = CommonUtils.getViewModelStoreOwner(getContext())
                .get(RequestPermissionViewModel.class);

        // For null the base bind has already made the row invisible, so there is nothing more to
        // bind.
        if (stateElement == null) {
            return;
        }

        // setCallback runs after build() and returns the same model, so the element's presenter
        // becomes the buttons model's holder.
        AppStatefulButtonsView.Model buttonsModel = (AppStatefulButtonsView.Model) AppStatefulButtonsView.Model.builder()
                .setApp(stateElement)
                .setState(stateElement.getAppState())
                .build()
                .setCallback(stateElement.getCallback());

        buttonsView.bindModel(buttonsModel);

        // When the layout has no menu view, the title padding stays as inflated.
        if (menuView != null) {
            if (shouldShowMenu(stateElement)) {
                menuView.setVisibility(VISIBLE);
                RtlUtils.applyPaddingForDirection(titleView, 0, edgePadding);
            } else {
                RtlUtils.applyPaddingForDirection(titleView, 0, smallPadding);
                menuView.setVisibility(GONE);
            }
        }
    }

    /**
     * With no job, returns true when the element's version code is above the installed one or the
     * installed code is -1. For example, element 12 against installed 10 gives true, and 10
     * against 10 gives false. With a job, a scheduled one gives false; any other gives true only
     * while its progress state is resumed or in progress.
     */
    private boolean shouldShowMenu(AppStatefulElement appElement) {
        FordJob job = AppUtils.getJob(appElement.getPath(), appElement.getVersionCode());

        if (job == null) {
            int installedVersionCode = AppUtils.getInstalledVersionCode(appElement.getPath());
            if (appElement.getVersionCode() > installedVersionCode) {
                return true;
            }

            return installedVersionCode == -1;
        }

        if (job.getPolicy() instanceof SchedulePolicy) {
            return false;
        }

        ProgressState state = job.getProgress().getState();
        return ProgressState.isResumed(state) || ProgressState.isInProgress(state);
    }

    @Override
    protected OnClickListener createClickListener(final AppStatefulElement appElement) {
        return new MenuClickListener(appElement);
    }

    private class MenuClickListener implements OnClickListener {
        private AppStatefulElement element;

        public MenuClickListener(AppStatefulElement appElement) {
            this.element = appElement;
        }

        @Override
        public void onClick(View v) {
            if (menuAnchor == null) {
                return;
            }

            boolean showMenu = shouldShowMenu(element);

            int menuRes;
            // An app that is both updatable and installed always gets a menu: disable_schedule
            // when shouldShowMenu holds, update_disable otherwise. Any other app gets the schedule
            // menu only when shouldShowMenu holds, and otherwise the click does nothing.
            if (AppUtils.isUpdatable(element.getPath(), element.getVersionCode())
                    && AppUtils.isAppInstalled(element.getPath())) {
                menuRes = showMenu ? R.menu.disable_schedule : R.menu.update_disable;
            } else {
                if (!showMenu) {
                    return;
                }
                menuRes = R.menu.schedle;
            }

            PopupMenu popup = new PopupMenu(v.getContext(), menuAnchor);
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(new MenuItemClickListener(element));
        }

        private class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            AppStatefulElement element;

            public MenuItemClickListener(AppStatefulElement element) {
                this.element = element;
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A new App is built from the element on every item tap.
                App app = AppUtils.fromAppElement(element);
                if (menuItem.getItemId() == R.id.action_update_disable) {
                    // The UNINSTALLED state is added to the App first, then the App is removed
                    // from the repository if it is already there and added if it is not.
                    app.addState(AppState.UNINSTALLED);
                    if (AppManager.get().getRepository().contains(app)) {
                        AppManager.get().getRepository().remove(app);
                    } else {
                        AppManager.get().getRepository().add(app);
                    }
                    if (element.getCallback() != null) {
                        element.getCallback().refresh();
                    }
                    // The badge count is refreshed whether or not a presenter is set.
                    BadgeCounter.refresh();
                } else if (menuItem.getItemId() == R.id.action_add_to_schedule) {
                    // The callback opens the schedule dialog only when
                    // CommonUtils.arePermissionsGranted reports the download permissions as
                    // granted.
                    CommonUtils.checkPermissionAndCallback(getContext(), permissionViewModel2, Permissions.downloadPermissions, 365,
                            (perms, results) -> installOnPermissionGranted(app, perms, results));
                }

                // Returns true for every item, including ids this listener does not handle.
                return true;
            }

            private void installOnPermissionGranted(App app, String[] perms, int[] results) {
                if (CommonUtils.arePermissionsGranted(perms)) {
                    ChooseScheduleDialog.open(app);
                }
            }
        }
    }
}
