/*
 * Shows a Material dialog for adding a new daily schedule or editing one passed in as JSON
 * arguments. The chosen start and end times live in fields that survive recreation through the
 * saved state. Taps on the two time rows open child TimePickerFragments, whose results come back
 * over EventBus and are redrawn by bindViews. On OK the name and times are validated, the policy
 * is added to or replaced in the FordManager repository, a daily job is queued and ScheduleManager
 * is told; cancel or back only releases ScheduleManager.
 */
package ir.quavilin.peltetia.core.ford.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;
import com.peltetia.lib.ford.repo.Repository;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.smartutils.BundleUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.core.ford.dialog2.ScheduleJob;
import ir.quavilin.peltetia.core.ford.dialog2.ScheduleJsonAdapter;
import ir.quavilin.peltetia.core.ford.dialog2.TimePickerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseScheduleDialog extends DialogFragment {

    /**
     * The fragment tag is the same key as ScheduleManager's registry entry, so the dialog and its
     * manager share one identifier.
     */
    private static final String MANAGER_TAG = ScheduleManager.KEY;

    private View contentView;
    /**
     * Null when adding; when editing it is the policy decoded from the arguments, and its id is
     * reused on save.
     */
    private SchedulePolicy policy;
    private TimeOfDay startTime;
    private TimeOfDay endTime;
    private String scheduleName;

    /**
     * The policy travels as JSON under POLICY in the fragment arguments; a null policy leaves that
     * key unset, which onCreate reads as add mode.
     */
    public static void open(SchedulePolicy policy) {
        ChooseScheduleDialog fragment = new ChooseScheduleDialog();

        if (policy != null) {
            BundleUtils.getOrCreateArguments(fragment)
                    .putString("POLICY", ScheduleJsonAdapter.toJson(policy));
        }

        new ReplaceCommand(fragment, MANAGER_TAG).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while it is visible, so a time picked
        // in a child picker still reaches onEvent; onDestroy is the matching unregister.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        // The arguments give the starting values: the edited policy's times and name, or 00:00 for
        // both times and no name when adding.
        if (args != null && args.containsKey("POLICY")) {
            policy = ScheduleJsonAdapter.fromJson(args.getString("POLICY"));
            startTime = policy.getStart();
            endTime = policy.getEnd();
            scheduleName = policy.getName();
        } else {
            startTime = new TimeOfDay(0, 0);
            endTime = new TimeOfDay(0, 0);
        }

        // Saved values override the arguments after recreation. A saved hour of 0 is read the same
        // as a missing key, so a time whose hour is 0 keeps the value taken from the arguments,
        // while the saved name replaces the field even when it comes back null.
        if (savedInstanceState != null) {
            int startHour = savedInstanceState.getInt("START_HOUR");
            if (startHour != 0) {
                startTime = new TimeOfDay(startHour, savedInstanceState.getInt("START_MINUTE"));
            }

            int endHour = savedInstanceState.getInt("END_HOUR");
            if (endHour != 0) {
                endTime = new TimeOfDay(endHour, savedInstanceState.getInt("END_MINUTE"));
            }

            scheduleName = savedInstanceState.getString("NAME");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Typeface typeface = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(policy == null ?
                R.string.f_add_schedule_title :
                R.string.f_edit_schedule_title);
        builder.positiveColor(0xff3f51b5);
        builder.negativeColor(0xff888888);
        // The buttons do not close the dialog themselves, so onPositive can return on a validation
        // error and leave it open; each path that should close it calls dismiss.
        builder.autoDismiss(!true);
        builder.typeface(typeface, typeface);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.customView(R.layout.ford_schedule_add, true);
        builder.onPositive((dialog, which) -> onPositive(dialog, which));
        builder.onNegative((dialog, which) -> onNegative(dialog, which));

        MaterialDialog dialog = builder.build();
        // The custom view exists once build returns, so bindViews can wire listeners and fill the
        // fields before the dialog is shown.
        contentView = dialog.getCustomView();
        bindViews();
        return dialog;
    }

    /**
     * Validates the name first and then the times; each failure shows its error and returns with
     * the dialog still open.
     */
    private void onPositive(MaterialDialog dialog, DialogAction which) {
        EditText scheduleName = (EditText) contentView.findViewById(R.id.et_name);
        if (TextUtils.isEmpty(scheduleName.getText().toString())) {
            scheduleName.setError(getString(R.string.f_add_schedule_no_name_err));
            return;
        }

        this.scheduleName = scheduleName.getText().toString();

        // Times are compared as minutes of the day, so 08:30 to 08:30 is rejected while 23:00 to
        // 01:00 passes; the untouched 00:00 to 00:00 default of add mode also fails here.
        if (startTime.getMinutesOfDay() == endTime.getMinutesOfDay()) {
            CommonUtils.makeToastFromResId(getContext(), R.string.f_add_schedule_same_time_err)
                    .show();
            return;
        }

        SchedulePolicy.Builder builder = new SchedulePolicy.Builder()
                .withName(this.scheduleName)
                .withStart(startTime)
                .withEnd(endTime);

        SchedulePolicy schedule;
        if (policy == null) {
            schedule = builder.build();
            FordManager.getInstance().getPolicyRepository().addPolicy(schedule);
        } else {
            // Editing keeps the old id so replacePolicy swaps the stored entry, and each job in
            // the repository whose policy has that id is attached to the new instance so it no
            // longer holds the old times.
            schedule = builder.withId(policy.getId()).build();
            FordManager.getInstance().getPolicyRepository().replacePolicy(schedule);

            Repository repository = FordManager.getInstance().getRepository();
            for (FordJob job : repository.findAll()) {
                if (job.getPolicy().getId().equals(schedule.getId())) {
                    job.attachTo(repository, schedule);
                }
            }
        }

        // Queued in both modes; ScheduleJob skips the request when one for this id is already
        // queued.
        ScheduleJob.scheduleDaily(schedule);

        // notifyAdded unregisters the manager before calling its listener, so this path needs no
        // separate release.
        ScheduleManager.getInstance().notifyAdded(schedule);

        dismiss();
    }

    /**
     * dismiss does not trigger onCancel, so release is called here to drop the ScheduleManager
     * entry.
     */
    private void onNegative(MaterialDialog dialog, DialogAction which) {
        dismiss();
        ScheduleManager.getInstance().release();
    }

    /**
     * Runs on creation and again after each picked time to redraw both time labels. The name field
     * is filled only while it is empty, so text the user typed is not overwritten by the stored
     * name on a redraw.
     */
    private View bindViews() {
        contentView.findViewById(R.id.v_startTime).setOnClickListener(view -> pickStartTime(view));

        contentView.findViewById(R.id.v_endTime).setOnClickListener(view -> pickEndTime(view));

        EditText scheduleNameView = (EditText) contentView.findViewById(R.id.et_name);
        TextView startTimeView = (TextView) contentView.findViewById(R.id.tv_timeStart);
        TextView endTimeView = (TextView) contentView.findViewById(R.id.tv_timeEnd);

        startTimeView.setText(startTime.toString());
        endTimeView.setText(endTime.toString());
        if (TextUtils.isEmpty(scheduleNameView.getText().toString())) {
            scheduleNameView.setText(scheduleName);
        }

        return contentView;
    }

    /**
     * The picker's fragment tag is also the event tag that onEvent uses to tell start from end.
     */
    private void pickStartTime(View view) {
        TimePickerFragment.open(getChildFragmentManager(), "PickStartTime");
    }

    private void pickEndTime(View view) {
        TimePickerFragment.open(getChildFragmentManager(), "PickEndTime");
    }

    /**
     * Delivered on the main thread, so views can be touched here. Any tag other than PickStartTime
     * is treated as the end time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimePickerFragment.TimeSetEvent e) {
        if (e.isTag("PickStartTime")) {
            startTime = e.getTime();
        } else {
            endTime = e.getTime();
        }

        bindViews();
    }

    /**
     * Hours and minutes are stored as plain ints under separate keys, and the name only when it is
     * non-empty; onCreate reads them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (startTime != null) {
            outState.putInt("START_HOUR", startTime.getHour());
            outState.putInt("START_MINUTE", startTime.getMinute());
        }

        if (endTime != null) {
            outState.putInt("END_HOUR", endTime.getHour());
            outState.putInt("END_MINUTE", endTime.getMinute());
        }

        if (!TextUtils.isEmpty(scheduleName)) {
            outState.putString("NAME", scheduleName);
        }
    }

    /**
     * Runs on back press or an outside touch; the null check covers a manager that is already
     * unregistered.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (ScheduleManager.getInstance() != null) {
            ScheduleManager.getInstance().release();
        }
    }
}
