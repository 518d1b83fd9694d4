/*
 * Holds the policy being edited and the result listener for one add or edit flow, as a registry
 * item under a KEY that is a random UUID generated once per process. start registers the item and
 * its onLoad opens ChooseScheduleDialog; the dialog later ends the flow through notifyAdded or
 * release.
 */
package ir.quavilin.peltetia.core.ford.dialog;

import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import ir.quavilin.peltetia.common.operation.RegistryItem;

import java.util.UUID;

public class ScheduleManager extends RegistryItem {

    static final String KEY = UUID.randomUUID().toString();

    private SchedulePolicy policy;
    private ScheduleAddListener listener;

    private ScheduleManager(SchedulePolicy policy, ScheduleAddListener listener) {
        super(KEY);
        this.policy = policy;
        this.listener = listener;
    }

    public static ScheduleManager getInstance() {
        return (ScheduleManager) get(KEY);
    }

    /**
     * Does nothing while an entry is already registered under KEY, so a second start during an
     * open dialog is ignored.
     */
    public static void start(SchedulePolicy policy, ScheduleAddListener listener) {
        if (getInstance() == null) {
            put(KEY, new ScheduleManager(policy, listener)).load();
        }
    }

    @Override
    protected void onLoad() {
        ChooseScheduleDialog.open(policy);
    }

    /**
     * Unregisters first, then reports the saved schedule to the listener.
     */
    void notifyAdded(SchedulePolicy policy) {
        unregister();
        listener.onAdded(policy);
    }

    public void release() {
        unregister();
    }

    public void setListener(ScheduleAddListener listener) {
        this.listener = listener;
    }

    public SchedulePolicy getPolicy() {
        return policy;
    }

    public interface ScheduleAddListener {
        void onAdded(SchedulePolicy schedule);
    }
}
