/*
 * Renders the action buttons for one app entry and wires their clicks to install, update, run,
 * uninstall, scheduling and download control. bind looks up the app's download job. Without a job
 * it shows app actions (mode 1), chosen from the installed package info. With a job it shows
 * download actions (mode 2) or a progress panel (mode 3), chosen from the job's state type.
 * Switching between the app group and the download group fades over 150 ms, and an animating flag
 * plus a delayed rebind drop overlapping calls and then catch up. Click handlers ask for download
 * permissions through a lazily cached view model before acting.
 */
package ir.quavilin.peltetia.universe.global.app.buttons;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.policy.AlwaysAllowPolicy;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.rtlizer.RtlFrameLayout;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.dialog.DialogManager;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.appr.common.download.DownloadRequest;
import ir.quavilin.peltetia.appr.common.sync.TokenSync;
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.common.ui.AnimatorEndListener;
import ir.quavilin.peltetia.core.badge.BadgeCounter;
import ir.quavilin.peltetia.core.ford.dialog2.ChooseScheduleDialog;
import ir.quavilin.peltetia.core.ford.dialog2.ScheduleUtils;
import ir.quavilin.peltetia.core.ford.settings.SchedulesFragment;
import ir.quavilin.peltetia.core.util.DownloadFinishedListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.actions.DetailActions;
import ir.quavilin.peltetia.universe.download.AppDownloader;
import ir.quavilin.peltetia.universe.download.NotCompatibleDialogFragment;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView;

import java.util.UUID;

/**
 * Subclasses implement bindSpecific and may override the onProgressReset, onScheduleToggled and
 * cancelDownload hooks, which default to nothing or to pausing the job.
 */
public abstract class ButtonsAppView extends RtlFrameLayout {
    public static String TAG = "ButtonsAppView";
    private ProgressBar progressBar;
    private TextView positiveText;
    private TextView negativeText;
    private TextView percentText;
    private TextView statusText;
    private View downloadGroup;
    private View appGroup;
    private View negativeGroup;
    private View dividerView;
    /**
     * Set while a fade runs and cleared only by UpdateRunnable 300 ms later, so show calls in that
     * window return without doing anything.
     */
    private boolean animating;
    // 1: app actions, 2: download actions, 3: download progress
    private int mode;
    private View scheduleGroup;
    private View scheduleView;
    private View pauseGroup;
    /**
     * Copied into each NegativeClickListener when applyDownloadState builds it, so a change only
     * reaches listeners created by a later bind.
     */
    private boolean shouldAskBeforeCanceling;
    String uniqueId = UUID.randomUUID().toString();
    /**
     * Created on first use by getPermissionViewModel and reused by every permission request from
     * this view.
     */
    private RequestPermissionViewModel permissionViewModel;

    public ButtonsAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only appGroup, downloadGroup, dividerView, negativeGroup, scheduleGroup, scheduleView,
     * pauseGroup and percentText are null-checked later. positiveText, negativeText, statusText
     * and progressBar are used without checks, so every layout must contain them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        appGroup = findViewById(R.id.vg_app);
        downloadGroup = findViewById(R.id.vg_download);
        positiveText = (TextView) findViewById(R.id.tv_positive);
        negativeGroup = findViewById(R.id.vg_negative);
        dividerView = findViewById(R.id.v_divider);
        negativeText = (TextView) findViewById(R.id.tv_negative);
        scheduleGroup = findViewById(R.id.vg_schedule);
        scheduleView = findViewById(R.id.v_schedule);
        pauseGroup = findViewById(R.id.vg_pause);
        statusText = (TextView) findViewById(R.id.tv_status);
        percentText = (TextView) findViewById(R.id.tv_percent);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
    }

    /**
     * The job is looked up by package path and version code. No job means the app-side buttons are
     * shown; any job, in whatever state, goes to the download-side display. A null element is
     * ignored.
     */
    protected void bind(AppElement element) {
        if (element == null)
            return;
        FordJob download = AppUtils.getJob(element.getPath(), element.getVersionCode());
        if (download == null)
            showWithAnimation(element);
        else showDownloadState(element, download);
    }

    protected abstract void bindSpecific(AppElement element);

    /**
     * Synchronized on the view and guarded by animating, so a second call during a fade is
     * dropped. Mode 2 fades appGroup out, while mode 3 fades downloadGroup out. In both cases the
     * install state is applied when the fade ends and appGroup fades back in. Mode 1 switches with
     * no animation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected synchronized void showWithAnimation(final AppElement element) {
        if (element == null)
            return;
        if (appGroup != null && downloadGroup != null) {
            if (animating) {
                return;
            }
            if (getMode() == 2) {
                animating = true;
                ObjectAnimator out = createHideAnimation();
                out.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showInstallState(element);
                        createShowAnimation().start();
                    }
                });

                out.start();
                // The rebind at 300 ms runs after the 150 ms fade-out and the 150 ms fade-in. It
                // clears animating and calls bind again, so a job that appeared or changed during
                // the animation is shown.
                postDelayed(new UpdateRunnable(element), 300);
            } else if (getMode() == 3) {
                animating = true;
                ObjectAnimator out = createDownloadHideAnimation();
                out.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showInstallState(element);
                        createShowAnimation().start();
                    }
                });

                out.start();
                postDelayed(new UpdateRunnable(element), 300);
            } else showInstallState(element);
        } else {
            showInstallState(element);
        }
    }

    /**
     * Four outcomes. Installed, enabled and older than the element's version code gives update.
     * Installed, enabled and not older gives run. Installed but disabled gives the enable label.
     * Not installed shows the offer label. Example: element version 12 against installed 10 shows
     * update.
     */
    protected void showInstallState(final AppElement element) {
        // Returns to mode 1 with the negative button hidden, so only the branch below that calls
        // setNegative shows it again.
        resetViews();

        PackageInfo packageInfo = AppUtils.getPackageInfo2(element.getPath());
        if (packageInfo != null) {
            if (AppUtils.isEnabled(packageInfo.applicationInfo)) {
                if (element.getVersionCode() > packageInfo.versionCode)
                    showUpdateAvailable();
                else
                    showRunState();
            } else {
                showInstallAvailable();
            }
        } else {
            showInstalledState(element);
        }
        // In app mode, positive clicks go through InstallClickListener and negative clicks through
        // OpenClickListener. applyDownloadState replaces both when a job exists.
        positiveText.setOnClickListener(new InstallClickListener(element));
        negativeText.setOnClickListener(new OpenClickListener(element));

        if (scheduleView != null)
            scheduleView.setOnClickListener(new ScheduleClickListener(element));
    }

    /**
     * Fades only when the visible group must change. From mode 1, or from mode 2 into progress
     * (action mode 3), appGroup fades out. From progress back to download actions, downloadGroup
     * fades out. Every other combination, such as progress ticks from 3 to 3, updates in place.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public synchronized void showDownloadState(final AppElement element, final FordJob download) {
        if (download == null)
            return;
        if (appGroup != null && downloadGroup != null) {
            if (animating) {
                return;
            }
            int actionMode = resolveActionMode(download);
            if (getMode() == 1 || (actionMode == 3 && getMode() == 2)) {
                animating = true;
                ObjectAnimator out = createHideAnimation();
                out.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // applyDownloadState sets mode, so the mode checked right after it decides
                        // which group fades back in.
                        applyDownloadState(element, download);
                        if (getMode() == 2)
                            createShowAnimation().start();
                        else
                            createDownloadShowAnimation().start();
                    }
                });

                out.start();
                postDelayed(new UpdateRunnable(element), 300);
            } else if (getMode() == 3 && actionMode == 2) {
                animating = true;
                ObjectAnimator out = createDownloadHideAnimation();
                out.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        applyDownloadState(element, download);
                        createShowAnimation().start();
                    }
                });

                out.start();
                postDelayed(new UpdateRunnable(element), 300);
            } else
                applyDownloadState(element, download);
        } else {
            applyDownloadState(element, download);
        }
    }

    /**
     * Picks the panel from resolveActionMode first. Mode 3 shows the progress group, anything else
     * resets to mode 2. The state type then fills the labels and status text. Types outside 1 to 9
     * leave only the panel change.
     */
    protected void applyDownloadState(AppElement element, FordJob download) {
        int state = download.getProgress().getState().getTypeId();
        SchedulePolicy schedule = ScheduleUtils.scheduleOf(download);
        int modeCheck = resolveActionMode(download);

        if (modeCheck == 3) {
            showProgressState();
        } else
            showInitialState();
        switch (state) {
            case 1:
                // enabledOrNull returns null for a disabled schedule, which makes
                // showScheduledState show the in-queue labels instead of the schedule name.
                showScheduledState(ScheduleUtils.enabledOrNull(schedule));
                break;
            case 2:
                showInitializingState();
                break;
            case 3:
                showRunningDownload(download);
                break;
            case 4:
                showPausedState(schedule);
                break;
            case 5:
                // A state value of 2 selects the no-connection failure message, and any other
                // value selects the general one.
                showFailedState(schedule, download.getProgress().getState().getValue() == 2);
                break;
            case 6:
            case 9:
                showDownloadedState();
                break;
            case 7:
                // showInstallState resets the view to mode 1. The download listeners set below
                // still replace the positive and negative listeners it installed.
                showInstallState(element);
                break;
            case 8:
                showInstallingState();
                break;
        }

        positiveText.setOnClickListener(new PositiveClickListener(download));
        negativeText.setOnClickListener(new NegativeClickListener(download, shouldAskBeforeCanceling));

        // The pause control shares the positive action, so it behaves exactly like the positive
        // button for each state type.
        if (pauseGroup != null)
            pauseGroup.setOnClickListener(new PositiveClickListener(download));

        if (scheduleView != null)
            scheduleView.setOnClickListener(new ScheduleClickListener(element));
    }

    /**
     * Maps a job's state type to a panel: 3 means progress view, 2 means download action buttons.
     * Type 1 gives 3 unless its schedule is enabled. Types 2, 3 and 8 give 3, and all others give
     * 2. Example: type 4 returns 2, so showDownloadState fades from progress back to buttons.
     */
    private int resolveActionMode(FordJob download) {
        int state = download.getProgress().getState().getTypeId();
        switch (state) {
            case 1:
                if (!ScheduleUtils.isEnabled(ScheduleUtils.scheduleOf(download)))
                    return 3;
                else return 2;
            case 2:
            case 3:
            case 8:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Hook called when a state without live progress is shown (scheduled with a schedule, paused,
     * failed, downloaded). It does nothing here.
     */
    protected void onProgressReset() {
    }

    /**
     * Restores the app-actions layout (mode 1). The download group is made INVISIBLE rather than
     * GONE, so it keeps its space for the alpha fades. When there is no negative group, the
     * negative text is hidden directly.
     */
    private void resetViews() {
        mode = 1;
        if (downloadGroup != null)
            downloadGroup.setVisibility(INVISIBLE);
        if (appGroup != null)
            appGroup.setVisibility(VISIBLE);
        if (dividerView != null)
            dividerView.setVisibility(GONE);
        if (negativeGroup == null)
            negativeText.setVisibility(GONE);
        else negativeGroup.setVisibility(GONE);
        if (scheduleGroup != null)
            scheduleGroup.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        hideStatus();
    }

    /**
     * Download-action buttons share the app-group layout, so this reuses resetViews and only
     * changes the mode to 2.
     */
    private void showInitialState() {
        resetViews();
        mode = 2;
    }

    /**
     * Unlike showInitialState, this does not call resetViews. It swaps the groups and hides the
     * percent text until updateProgress supplies a value.
     */
    private void showProgressState() {
        mode = 3;
        if (downloadGroup != null)
            downloadGroup.setVisibility(VISIBLE);
        if (appGroup != null)
            appGroup.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        hideProgress();
    }

    /**
     * Used when no package is installed. The positive label comes from the element's offer, and
     * the schedule control is offered alongside it.
     */
    protected void showInstalledState(AppElement element) {
        showScheduleGroup();
        setPositive(element.getOffer().getLabel());
    }

    protected void showInstallAvailable() {
        setPositive(getStringById(R.string.update_enable));
        setNegative(getStringById(R.string.am_uninstall));
    }

    protected void showUpdateAvailable() {
        showScheduleGroup();
        setPositive(getStringById(R.string.am_update));
        setNegative(getStringById(R.string.am_uninstall));
    }

    protected void showScheduleGroup() {
        if (scheduleGroup != null)
            scheduleGroup.setVisibility(VISIBLE);
    }

    protected void showRemoveOption(AppElement element) {
        setNegative(getStringById(R.string.am_remove));
    }

    protected void showUnwishOption(AppElement element) {
        setNegative(getStringById(R.string.am_unwish));
    }

    protected void showRunState() {
        setPositive(getStringById(R.string.am_run));
        setNegative(getStringById(R.string.am_uninstall));
    }

    /**
     * A null schedule means the job is queued without an enabled schedule. The labels then offer
     * pause and cancel with an indeterminate bar. Otherwise the status shows the schedule's name
     * and the buttons offer download now or removal from the schedule.
     */
    protected void showScheduledState(SchedulePolicy schedule) {
        if (schedule == null) {
            setPositive(getStringById(R.string.am_dl_pause));
            setNegative(getStringById(R.string.am_dl_cancel));
            setStatus(getStringById(R.string.am_dl_inQueue));
            updateProgress((FordJob) null);
        } else {
            setPositive(getStringById(R.string.am_download_now));
            setNegative(getStringById(R.string.am_remove_from_schedule));
            setStatus(String.format(getStringById(R.string.am_in_schedule), schedule.getName()));
            onProgressReset();
        }
    }

    protected void showInitializingState() {
        setPositive(getStringById(R.string.am_dl_pause));
        setNegative(getStringById(R.string.am_dl_cancel));
        setStatus(getStringById(R.string.am_dl_initialing));
        updateProgress((FordJob) null);
    }

    protected void showRunningDownload(FordJob download) {
        setPositive(getStringById(R.string.am_dl_pause));
        setNegative(getStringById(R.string.am_dl_cancel));
        setStatus(com.peltetia.lib.smartutils.CommonUtils.formatFileSize(download.getDownloadedSize()) + "/" + com.peltetia.lib.smartutils.CommonUtils.formatFileSize(download.getTotalSize()));
        updateProgress(download);
    }

    /**
     * The schedule control is shown only when the job has no schedule. With a schedule, the
     * negative button removes it from the schedule instead of cancelling.
     */
    protected void showPausedState(SchedulePolicy schedule) {
        if (schedule == null)
            showScheduleGroup();
        setPositive(getStringById(R.string.am_dl_resume));
        setNegative(getStringById(schedule == null ? R.string.cancel : R.string.am_remove_from_schedule));
        setStatus(getStringById(R.string.am_dl_paused));
        onProgressReset();
    }

    /**
     * Same button rules as the paused state, but the positive button retries. The status
     * distinguishes a connection failure from other failures.
     */
    protected void showFailedState(SchedulePolicy schedule, boolean connectionFailed) {
        if (schedule == null)
            showScheduleGroup();
        setPositive(getStringById(R.string.am_dl_tryAgain));
        setNegative(getStringById(schedule == null ? R.string.cancel : R.string.am_remove_from_schedule));
        onProgressReset();
        setStatus(getStringById(connectionFailed ? R.string.am_dl_failedNoConnection : R.string.am_dl_failed));
    }

    protected void showDownloadedState() {
        setPositive(getStringById(R.string.am_dl_install));
        setNegative(getStringById(R.string.cancel));
        setStatus(getStringById(R.string.am_dl_downloaded));
        onProgressReset();
    }

    protected void showInstallingState() {
        setPositive(getStringById(R.string.am_dl_pause));
        setNegative(getStringById(R.string.am_dl_cancel));
        setStatus(getStringById(R.string.am_dl_installing));
        updateProgress((FordJob) null);
    }

    /**
     * Only sets text. The positive button's visibility is left to the layout.
     */
    protected final void setPositive(String msg) {
        positiveText.setText(msg);
    }

    /**
     * Any call makes the divider and the negative button visible. resetViews is the only place in
     * this class that hides them again.
     */
    protected final void setNegative(String msg) {
        negativeText.setText(msg);
        if (dividerView != null)
            dividerView.setVisibility(VISIBLE);
        if (negativeGroup == null)
            negativeText.setVisibility(VISIBLE);
        else negativeGroup.setVisibility(VISIBLE);
    }

    /**
     * Layouts without a percent text skip this silently, and hideProgress does the same.
     */
    private void setPercent(String msg) {
        if (percentText == null)
            return;
        percentText.setVisibility(VISIBLE);
        percentText.setText(msg);
    }

    protected void hideProgress() {
        if (percentText == null)
            return;
        percentText.setVisibility(INVISIBLE);
    }

    protected void setStatus(String msg) {
        statusText.setVisibility(VISIBLE);
        statusText.setText(msg);
    }

    protected void hideStatus() {
        statusText.setVisibility(INVISIBLE);
    }

    /**
     * A null job switches the bar to indeterminate and hides the percent. Otherwise percent is
     * downloaded times 100 over total. Example: 50 MB of 200 MB gives 25.
     */
    protected void updateProgress(FordJob download) {
        if (download == null) {
            hideProgress();
            progressBar.setIndeterminate(true);
        } else {
            int percent = (int) (download.getDownloadedSize() * 100 / download.getTotalSize());
            // Bytes per ms fetched since the download started, shown per second.
            long speed = (download.getDownloadedSize() - download.getProgress().getBytesAtStart())
                    / Math.max(com.peltetia.lib.smartutils.CommonUtils.elapsedSince(download.getProgress().getStartedAt()), 1);
            setPercent(percent + "% - " + com.peltetia.lib.smartutils.CommonUtils.formatFileSize(speed * 1000) + "/s");
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(percent);
        }
    }

    /**
     * 1 app actions, 2 download actions, 3 download progress. Only resetViews, showInitialState
     * and showProgressState assign it.
     */
    public int getMode() {
        return mode;
    }

    /**
     * The four animators below each change one group's alpha over 150 ms. The 300 ms delayed
     * rebind in the show methods is timed to follow one fade-out plus one fade-in.
     */
    public ObjectAnimator createShowAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(appGroup, "alpha", 0f, 1f);
        objectAnimator.setDuration(150);
        return objectAnimator;
    }

    public ObjectAnimator createHideAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(appGroup, "alpha", 1f, 0f);
        objectAnimator.setDuration(150);
        return objectAnimator;
    }

    public ObjectAnimator createDownloadShowAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downloadGroup, "alpha", 0f, 1f);
        objectAnimator.setDuration(150);
        return objectAnimator;
    }

    public ObjectAnimator createDownloadHideAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downloadGroup, "alpha", 1f, 0f);
        objectAnimator.setDuration(150);
        return objectAnimator;
    }

    public String getStringById(int id) {
        return getResources().getString(id);
    }

    /**
     * Negative action in app mode. A stateful element dispatches on its app state: updatable
     * starts a token sync, wished removes the wish, and any other non-null state throws. Otherwise
     * an installed package is uninstalled, and an uninstalled one does nothing.
     */
    protected class OpenClickListener implements OnClickListener {

        protected AppElement element;

        public OpenClickListener(AppElement element) {
            this.element = element;
        }

        @Override
        public void onClick(View v) {
            if (element instanceof AppStatefulView.AppStatefulElement
                    && ((AppStatefulView.AppStatefulElement) element).getAppState() != null) {
                AppState appState = ((AppStatefulView.AppStatefulElement) element).getAppState();
                if (AppState.UPDATABLE.equals(appState))
                    TokenSync.start(element.getPath());
                else if (AppState.WISHED.equals(appState))
                    DetailActions.getInstance().startWish(element.getPath(), false);
                else
                    throw new RuntimeException("click for this static state is not implemented '" + appState);
            } else if (AppUtils.isInstalled(element.getPath())) {
                AppUtils.uninstallApp(v.getContext(), element.getPath());
            }
            // Every click handler ends by pushing DialogManager's update-all flag to
            // UpdateAllView, so the update-all control matches whatever this click changed.
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
        }

    }

    /**
     * Posted 300 ms after a fade starts. It is the only code that clears animating, and it then
     * rebinds the same element with the current job state.
     */
    private class UpdateRunnable implements Runnable {
        private AppElement element;

        private UpdateRunnable(AppElement element) {
            this.element = element;
        }

        @Override
        public void run() {
            animating = false;
            bind(element);
        }
    }

    /**
     * Positive action in app mode. Not installed, or installed with an older version code, leads
     * to a permission check and then a download. An enabled, unblocked, current app is launched. A
     * blocked enabled app goes through removeApp, and a disabled one opens its system settings.
     */
    public class InstallClickListener implements OnClickListener {
        protected AppElement element;
        private boolean askBeforeCancel = false;

        public InstallClickListener(AppElement element) {
            this.element = element;
        }

        public InstallClickListener(AppElement element, boolean askBeforeCancel) {
            this.element = element;
            this.askBeforeCancel = askBeforeCancel;
        }

        @Override
        public void onClick(View v) {
            final PackageInfo packageInfo = AppUtils.getPackageInfo2(element.getPath());
            if (packageInfo == null) {
                requestUpdatePermission();
            } else {
                final App app = (App) AppManager.get().getRepository().findById(element.getPath());
                if (packageInfo.applicationInfo.enabled && AppUtils.isNotBlocked(app)) {
                    if (element.getVersionCode() > packageInfo.versionCode) {
                        requestUpdatePermission();
                    } else {
                        AppUtils.runApp(v.getContext(), element.getPath());
                    }
                } else {
                    if (packageInfo.applicationInfo.enabled) {
                        removeApp(app);
                    } else {
                        openAppSettings(v.getContext(), element.getPath());
                    }
                    // Only the blocked or disabled branches rebind through the subclass, because
                    // they change the app's stored state or leave the screen without a download
                    // job.
                    bindSpecific(element);
                }
            }
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
        }

        /**
         * Request code 365 is shared by every permission request in this class. The download
         * starts only when CommonUtils reports all requested permissions granted.
         */
        private void requestUpdatePermission() {
            final InstallClickListener listener = this;
            CommonUtils.checkPermissionAndCallback(getContext(), getPermissionViewModel(),
                    Permissions.downloadPermissions, 365, (p, r) -> {
                        listener.onDownloadPermitted(p, r);
                    });
        }

        private void onDownloadPermitted(String[] permissions, int[] results) {
            if (CommonUtils.arePermissionsGranted(permissions)) {
                startDownload();
            }
        }

        /**
         * Featured elements download through AppDownloader using the element's apk diff. The
         * resulting file is downloaded after a second permission check and a compatibility check,
         * and incompatibility messages open a dialog. Other elements download the app built from
         * the element directly.
         */
        private void startDownload() {
            if (element.getFeatured() != null && element.getFeatured())
                new AppDownloader(element.getApkDiff(), new AppDownloader.DownloadCallback() {
                    @Override
                    public void onFile(RemoteFile remoteFile) {
                        CommonUtils.checkPermissionAndCallback(getContext(), getPermissionViewModel(),
                                Permissions.downloadPermissions, 365, (p, r) -> {
                                    installIfPermitted(remoteFile, p, r);
                                });
                    }

                    private void installIfPermitted(RemoteFile remoteFile, String[] permissions, int[] results) {
                        if (CommonUtils.arePermissionsGranted(permissions)) {
                            AppUtils.fromAppViewAfterCompatibilityCheck(element, remoteFile).download();
                            // Runs only after the download was queued, letting subclasses react
                            // with the askBeforeCancel flag given at construction, which defaults
                            // to false.
                            onScheduleToggled(askBeforeCancel);
                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        NotCompatibleDialogFragment.show(s);
                    }
                }).download();
            else {
                final InstallClickListener listener = this;
                CommonUtils.checkPermissionAndCallback(getContext(), getPermissionViewModel(),
                        Permissions.downloadPermissions, 365, (p, r) -> {
                            listener.onInstallPermitted(p, r);
                        });
            }
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
        }

        private void onInstallPermitted(String[] permissions, int[] results) {
            if (CommonUtils.arePermissionsGranted(permissions)) {
                AppUtils.fromAppElement(element).download();
                onScheduleToggled(askBeforeCancel);
            }
        }

        /**
         * Opens the system app-details screen for the package, where a disabled app can be
         * re-enabled. The path is used as the package name.
         */
        private void openAppSettings(Context context, String path) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + path));
            context.startActivity(intent);
        }

        /**
         * A null app is ignored. Otherwise the UNINSTALLED state is dropped, the app is saved back
         * to the repository, and the badge count is recomputed.
         */
        private void removeApp(App app) {
            if (app == null)
                return;

            app.removeState(AppState.UNINSTALLED);
            AppManager.get().getRepository().addOrUpdate(app);

            BadgeCounter.refresh();
        }
    }

    /**
     * Schedule button handler. It asks for permissions, opens the schedule chooser for this app
     * and, when the dialog confirms, opens the schedules screen. A schedule added there starts
     * this app's download under that schedule.
     */
    protected class ScheduleClickListener implements OnClickListener {
        private AppElement element;

        public ScheduleClickListener(AppElement element) {
            this.element = element;
        }

        @Override
        public void onClick(final View v) {
            final ScheduleClickListener listener = this;
            CommonUtils.checkPermissionAndCallback(getContext(), getPermissionViewModel(),
                    Permissions.downloadPermissions, 365, (p, r) -> {
                        listener.onSchedulePermitted(p, r);
                    });
        }

        private void onSchedulePermitted(String[] permissions, int[] results) {
            if (CommonUtils.arePermissionsGranted(permissions)) {
                final ScheduleClickListener listener = this;
                ChooseScheduleDialog.open(AppUtils.fromAppElement(element), (d, a) -> {
                    listener.onScheduleConfirmed(d, a);
                });
            }
        }

        private void onScheduleConfirmed(MaterialDialog dialog, DialogAction which) {
            final NetworkElement targetFragment = NetworkElement.Basic.builder().setAtom(UniverseAtoms.SCHEDULES).setUrl("NONE").setTitle(getStringById(R.string.f_schedules_title)).build();
            dispatchScheduleEvent(new TargetFragmentRequest(targetFragment));
        }

        /**
         * The add listener must be attached before execute runs the request. If the target is not
         * a SchedulesFragment, the screen still opens but nothing is scheduled.
         */
        private void dispatchScheduleEvent(TargetFragmentRequest targetFragmentRequest) {
            if (targetFragmentRequest.getFragment() instanceof SchedulesFragment) {
                final ScheduleClickListener listener = this;
                ((SchedulesFragment) targetFragmentRequest.getFragment()).setAddListener((SchedulePolicy schedulePolicy) -> {
                    listener.scheduleDownload(schedulePolicy);
                });
            }
            targetFragmentRequest.execute();
        }

        /**
         * The cast requires the app built from the element to be an App.Basic, otherwise it throws
         * ClassCastException. The chosen schedule becomes the job's policy.
         */
        private void scheduleDownload(SchedulePolicy schedule) {
            App app = AppUtils.fromAppElement(element);
            app.startDownload(DownloadRequest.builder().setApp((App.Basic) app).setPolicy(schedule).build());
        }
    }

    /**
     * Positive action for a job, keyed by state type. Type 1 with a disallowed policy is moved to
     * an always-allow policy and started again. Types 1 (allowed), 2 and 3 go through
     * cancelDownload, which pauses by default. Types 4 and 5 start the app's download. Types 6, 7
     * and 9 finish or restart the job, and type 8 does nothing.
     */
    protected class PositiveClickListener implements OnClickListener {

        private FordJob download;

        public PositiveClickListener(FordJob download) {

            this.download = download;
        }

        @Override
        public void onClick(View v) {
            int state = download.getProgress().getState().getTypeId();
            switch (state) {
                case 1:
                    if (!download.getPolicy().isAllowed()) {
                        cancelAndRequeue();
                        break;
                    }
                    // fall through
                case 2:
                case 3:
                    resumeDownload();
                    break;
                case 4:
                case 5:
                    launchApp();
                    break;
                case 6:
                case 7:
                case 9:
                    pauseOrCancel();
                    break;
            }
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
        }

        /**
         * Reattaches the job to the repository under AlwaysAllowPolicy, then starts the app's
         * download through the permission check.
         */
        private void cancelAndRequeue() {
            download.attachTo(FordManager.getInstance().getRepository(), new AlwaysAllowPolicy());
            launchApp();
        }

        private void resumeDownload() {
            cancelDownload(download);
        }

        /**
         * The app is found from the package name taken out of the job id. If it is not in the
         * repository, the click does nothing.
         */
        private void launchApp() {
            final App app = (App) AppManager.get().getRepository().findById(AppUtils.getPackageNameFromJobId(download.getJobId()));
            if (app != null)
                CommonUtils.checkPermissionAndCallback(getContext(), getPermissionViewModel(),
                        Permissions.downloadPermissions, 365, (p, r) -> {
                            launchIfPermitted(app, p, r);
                        });
        }

        private void launchIfPermitted(App app, String[] permissions, int[] results) {
            if (CommonUtils.arePermissionsGranted(permissions))
                app.download();
        }

        /**
         * A complete job is handed to DownloadFinishedListener. An incomplete one is given back to
         * FordManager to download again.
         */
        private void pauseOrCancel() {
            if (download.isComplete())
                DownloadFinishedListener.getInstance().downloadCompleted(download);
            else {
                FordManager.getInstance().download(download);
            }
        }

    }

    /**
     * Negative action for a job. Scheduled jobs in types 1, 4 and 5 only lose their schedule. In
     * type 1 that also pauses the job if any item file exists on disk, or removes it otherwise.
     * Unscheduled types 1, 4 and 5, and types 2, 3, 6 and 9, dequeue the app. All other types only
     * refresh the update-all state.
     */
    protected class NegativeClickListener implements OnClickListener {

        private FordJob download;
        private boolean askBeforeCancel;

        NegativeClickListener(FordJob download, boolean askBeforeCancel) {
            this.download = download;
            this.askBeforeCancel = askBeforeCancel;
        }

        @Override
        public void onClick(View v) {
            switch (download.getProgress().getState().getTypeId()) {
                case 1:
                    if (download.getPolicy() instanceof SchedulePolicy) {
                        download.attachTo(FordManager.getInstance().getRepository(), new AlwaysAllowPolicy());

                        boolean downloadedFileExists = false;
                        // One existing item file is enough to keep the job paused rather than
                        // removed, so partial data on disk is kept.
                        for (FordItem downloadItem : download.getItems()) {
                            if (downloadItem.getFile().exists()) {
                                downloadedFileExists = true;
                                break;
                            }
                        }

                        if (downloadedFileExists) {
                            FordManager.getInstance().pause(download);
                            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
                            return;
                        } else {
                            FordManager.getInstance().remove(download, true);
                            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
                            return;
                        }
                    }
                    // fall through
                case 4:
                case 5:
                    if (download.getPolicy() instanceof SchedulePolicy) {
                        download.attachTo(FordManager.getInstance().getRepository(), new AlwaysAllowPolicy());
                        // Sets the progress state to its current value after the policy change,
                        // with no other change to the job.
                        download.getProgress().setState(download.getProgress().getState());
                        UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
                        return;
                    }
                    break;
                case 2:
                case 3:
                case 6:
                case 9:
                    break;
                default:
                    UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
                    return;
            }
            App app = (App) AppManager.get().getRepository().findById(AppUtils.getPackageNameFromJobId(download.getJobId()));
            if (app != null)
                app.dequeue(askBeforeCancel, true);
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll());
        }

    }

    /**
     * The value is read only when applyDownloadState creates new NegativeClickListeners.
     */
    public void setShouldAskBeforeCanceling(boolean refreshOnCanceling) {
        this.shouldAskBeforeCanceling = refreshOnCanceling;
    }

    /**
     * Default action for the positive button on allowed type 1 and types 2 and 3: the job is
     * paused in FordManager. Subclasses may override it.
     */
    protected void cancelDownload(FordJob download) {
        FordManager.getInstance().pause(download);
    }

    protected void onScheduleToggled(boolean askBeforeCancel) {

    }

    protected TextView getTvPositive() {
        return positiveText;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Looked up once from the view model store owner found from the context, then cached for the
     * lifetime of this view.
     */
    protected RequestPermissionViewModel getPermissionViewModel() {
        if (permissionViewModel != null) {
            return permissionViewModel;
        }
        permissionViewModel = CommonUtils.getViewModelStoreOwner(getContext()).get(RequestPermissionViewModel.class);
        return permissionViewModel;
    }
}
