/*
 * Static helpers over AppManager's repository that run update-all. getUpdatableApps selects the
 * candidates. isUpdatingAll checks whether any of them has a FordJob that is pending or started.
 * startUpdateAll and stopUpdateAll queue or dequeue those apps, then push the resulting state to
 * UpdateAllView.
 */
package ir.quavilin.peltetia.appmanager.dialog;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.state.ProgressState;

import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView;

import java.util.ArrayList;
import java.util.List;

/**
 * Update all: queues a download for every app with a newer version, stops them again, and tells
 * whether such downloads are in the queue.
 */
public class DialogManager {

    /**
     * Apps with a newer version on offer (NO_STATE), leaving out disabled ones (UNINSTALLED), as
     * the updates list shows them.
     */
    public static List<App> getUpdatableApps() {
        List<App> apps = new ArrayList<>();
        for (App app : AppManager.get().getRepository().findAll()) {
            // An app whose states are null is never counted as updatable.
            if (app.getStates() != null && app.getStates().contains(AppState.NO_STATE)
                    && !app.getStates().contains(AppState.UNINSTALLED)) {
                apps.add(app);
            }
        }
        return apps;
    }

    public static boolean isUpdatingAll() {
        for (App app : getUpdatableApps()) {
            FordJob job = app.getFordKey();
            // Returns at the first queued job, so one pending update is enough to count as
            // updating.
            if (job != null && isInQueue(job)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInQueue(FordJob job) {
        ProgressState state = job.getProgress().getState();
        return ProgressState.isPending(state) || ProgressState.isStarted(state);
    }

    public static void startUpdateAll() {
        for (App app : getUpdatableApps()) {
            FordJob job = app.getFordKey();
            // Apps already pending or started are skipped, so pressing update-all twice does not
            // queue anything twice.
            if (job == null || !isInQueue(job)) {
                app.download();
            }
        }
        // The state is computed after the downloads are requested, so it is true only if some job
        // is now pending or started.
        UpdateAllView.setUpdateState(isUpdatingAll());
    }

    public static void stopUpdateAll() {
        for (App app : getUpdatableApps()) {
            if (app.getFordKey() != null) {
                // This runs for every app that has a job, without first checking whether the job
                // is queued.
                app.dequeue(false, false);
            }
        }
        // Set to false directly, without asking isUpdatingAll again.
        UpdateAllView.setUpdateState(false);
    }
}
