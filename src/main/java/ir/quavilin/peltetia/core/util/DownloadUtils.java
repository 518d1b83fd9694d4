/*
 * Static helpers over the download manager's job and policy repositories. resumePendingDownloads
 * re-enqueues jobs that are pending or stalled for lack of network, and moves started or paused
 * jobs that their policy no longer allows back to pending. findApkFile picks a job's APK.
 * getScheduledPolicies filters out the schedule policies, and buildScheduleItems turns them into
 * list elements for a target atom with a localized "from … to …" subtitle.
 */
package ir.quavilin.peltetia.core.util;

import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.ford.policy.DownloadPolicyRepository;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.core.ford.settings.ScheduleItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * @return true if any job is resumed
     */
    public static boolean resumePendingDownloads() {
        List<? extends FordJob> jobs = FordManager.getInstance().getRepository().findAll();

        // no download to resume
        if (jobs.isEmpty())
            return false;

        boolean resumed = false;

        for (FordJob job : jobs) {
            // Find pending and failed due to network not available
            ProgressState state = job.getProgress().getState();

            // An in-progress value of 2 is what ConnectivityErrorHandler sets when the network is
            // gone, so those jobs are retried here along with pending ones.
            if (ProgressState.isPending(state) ||
                    (ProgressState.isInProgress(state) && state.getValue() == 2)) {
                FordManager.getInstance().download(job); //Enqueuing
                resumed = true;
            }

            // Move `Started` items (and `Paused`s) which are not allowed to download to `Pending`
            if ((ProgressState.isStarted(state) || ProgressState.isPaused(state)) &&
                    !job.getPolicy().isAllowed()) {
                job.getProgress().setState(ProgressState.createPending());
                resumed = true;
            }
        }
        // True when any job was enqueued or moved to pending, so the result also covers state
        // changes that started no download. An empty repository returns false earlier.
        return resumed;
    }

    public static File findApkFile(FordJob job) {
        // Returns the first .apk item in item order; a job without one gives null.
        for (FordItem item : job.getItems()) {
            if (item.getFileName().endsWith(".apk")) {
                return item.getFile();
            }
        }
        return null;
    }

    public static List<Element> buildScheduleItems(Atom target) {
        String from = AppContext.getContext().getString(R.string.f_from);
        String to = AppContext.getContext().getString(R.string.f_to);

        List<Element> items = new ArrayList<>();
        for (SchedulePolicy policy : getScheduledPolicies()) {
            TimeOfDay start = policy.getStart();
            TimeOfDay end = policy.getEnd();
            // The subtitle is the from-word, start time, to-word and end time, each separated by a
            // space, with the times in their toString form. Each element keeps the policy's id and
            // name.
            items.add((ScheduleItemView.ScheduleItem) ScheduleItemView.ScheduleItem.builder()
                    .setAtom(target)
                    .setId(policy.getId())
                    .setTitle(policy.getName())
                    .setSubtitle(String.format("%s %s %s %s", from, start.toString(), to, end.toString()))
                    .build());
        }
        return items;
    }

    public static List<SchedulePolicy> getScheduledPolicies() {
        DownloadPolicyRepository repository = FordManager.getInstance().getPolicyRepository();
        List<SchedulePolicy> policies = new ArrayList<>();

        // Keeps repository order and drops every policy that is not a SchedulePolicy.
        for (DownloadPolicy policy : repository.getPolicies()) {
            if (policy instanceof SchedulePolicy)
                policies.add((SchedulePolicy) policy);
        }
        return policies;
    }

}
