/*
 * Shows the schedule list built by SchedulesPresenter and opens the add-schedule flow through
 * ScheduleManager, either from the add button or, when the "SHOW_ADD" argument is set, as soon as
 * the content view is created. When a schedule is added, AddedCallback clears the pending flag and
 * refreshes the presenter. If an outside listener was set, the callback also forwards the schedule
 * to it and pops the back stack. The addRequested flag is saved in instance state, so a recreated
 * fragment can attach a fresh callback to the ScheduleManager instance that is still running.
 */
package ir.quavilin.peltetia.core.ford.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.smartutils.BundleUtils;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.core.ford.dialog.ScheduleManager;
import ir.quavilin.peltetia.universe.MenuItemIcon;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.IListPresenter;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class SchedulesFragment extends ListFragment<GlobalList> {

    /**
     * Read from the "SHOW_ADD" argument in onCreate. While it is true, onContentViewCreated starts
     * the add flow each time the content view is created.
     */
    private boolean showAdd;
    /**
     * True from requestAdd until AddedCallback.onAdded runs. It is saved under "ADD_REQUESTED", so
     * a recreated fragment knows an add is still open.
     */
    private boolean addRequested;
    /**
     * Optional outside receiver. When it is set, a successful add is forwarded to it and this
     * fragment is popped.
     */
    private ScheduleManager.ScheduleAddListener addListener;

    protected ToolbarItem createToolbar() {
        return getToolbarModel();
    }

    /**
     * Same as newInstance(target, false), so the add flow only opens when the user asks for it.
     */
    public static SchedulesFragment newInstance(Element target) {
        return newInstance(target, false);
    }

    public static SchedulesFragment newInstance(Element target, boolean showAdd) {
        SchedulesFragment fragment = new SchedulesFragment();
        // The flag is written into the arguments before TargetFragment.newInstance attaches the
        // target; onCreate reads it back with requireArguments.
        BundleUtils.getOrCreateArguments(fragment).putBoolean("SHOW_ADD", showAdd);
        return TargetFragment.newInstance(fragment, target);
    }

    @Override
    public IListPresenter<?> newPresenter(NetworkElement target) {
        return new SchedulesPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAdd = BundleUtils.requireArguments(this).getBoolean("SHOW_ADD");
        // Only restored state can set addRequested here. On a first creation it stays false and no
        // listener is replaced.
        if (savedInstanceState != null)
            addRequested = savedInstanceState.getBoolean("ADD_REQUESTED");
        // re-attach to a pending add request after recreation
        if(addRequested && ScheduleManager.getInstance() != null)
            ScheduleManager.getInstance().setListener(new AddedCallback());
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ford_schedules_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Both the button and the showAdd path go through requestAdd, so addRequested is set the
        // same way for either.
        view.findViewById(R.id.iv_addSchedule).setOnClickListener(this::onAddClicked);
        if (showAdd)
            requestAdd();
    }

    private void onAddClicked(View view) {
        requestAdd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ADD_REQUESTED", addRequested);
    }

    private void requestAdd() {
        addRequested = true;
        // A new AddedCallback is passed on each request. Because it is an inner class, it calls
        // back into this fragment's presenter and listener.
        ScheduleManager.start(null, new AddedCallback());
    }

    public void setAddListener(ScheduleManager.ScheduleAddListener addListener) {
        this.addListener = addListener;
    }

    protected MenuItemIcon getToolbarModel() {
        return null;
    }


    private class AddedCallback implements ScheduleManager.ScheduleAddListener {
        @Override
        public void onAdded(SchedulePolicy schedule) {
            // Cleared first so that a state save after this point no longer reattaches a listener.
            addRequested = false;
            ((ListPresenter) getPresenter()).refresh();
            Log.i("onAdded", "" + schedule);
            // With no outside listener, the fragment stays on screen and shows the refreshed list.
            // With one, it hands off the schedule and closes.
            if (addListener != null) {
                addListener.onAdded(schedule);
                // getFragmentManager returns null once the fragment is detached; in that case the
                // pop is skipped.
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        }
    }
}
