/*
 * A dialog fragment that shows a spinner, a stopped state or a message with buttons, driven by
 * LoadingEvent objects sent through the default EventBus. Each dialog carries a tag in its
 * arguments, set through withTag, and reacts only to events with that tag; button clicks and
 * cancellation go the other way as events with the same tag. onCreate registers on the bus and
 * reads the tag, and onCreateDialog builds the MaterialDialog and binds it to a DialogLoadingView
 * that holds the visible state. That state is saved in a DialogState and restored when the dialog
 * is recreated, and a dismissal that arrives while the fragment is not resumed is carried out in
 * onResume.
 */
package com.peltetia.lib.smartloading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.ProgressWheel;
import com.peltetia.lib.smartloading.R;
import com.peltetia.lib.smartutils.BundleUtils;
import com.peltetia.lib.smartutils.EventMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingDialog extends DialogFragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog uses it for the
     * builder and the inflater.
     */
    protected Context context;
    protected MaterialDialog dialog;
    protected DialogLoadingView loadingView;
    protected CancelTimer cancelTimer;
    /**
     * Read once, when onCreate builds the CancelTimer; changing it afterwards does not affect that
     * timer.
     */
    protected boolean cancelEnabled;
    protected String tag;
    private boolean dismissRequested;

    /**
     * Returns the MaterialDialog field, which stays null until onCreateDialog has built it.
     */
    @Override
    public Dialog getDialog() {
        return getMaterialDialog();
    }

    /**
     * Puts the tag into the argument bundle obtained from BundleUtils and returns the same
     * fragment for chaining; onCreate throws a RuntimeException when this argument is missing, so
     * each LoadingDialog needs it before it is created.
     */
    public static <T extends DialogFragment> T withTag(T fragment, String tag) {
        BundleUtils.getOrCreateArguments(fragment).putString(TAG_ARGS, tag);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; events posted before this point
        // are not delivered to the dialog.
        EventBus.getDefault().register(this);

        // The timer is created and started before the tag check; restart() does nothing when
        // cancelling is disabled.
        cancelTimer = new CancelTimer(cancelEnabled);
        cancelTimer.restart();

        Bundle args = getArguments();
        if (args != null && args.containsKey(TAG_ARGS)) {
            tag = args.getString(TAG_ARGS);
        } else {
            throw new RuntimeException("dialog fragment must contain argument tag");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dismiss dialog if it was requested before but not done yet
        if (dismissRequested) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed fragment and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // With autoDismiss off, a button press leaves the dialog open; closing is left to event
        // handling such as a DISMISS event or ButtonDismissLoadingDialog.
        builder.autoDismiss(false);
        builder.positiveColor(0xFF3F51B5);
        builder.negativeColor(0xFF888888);
        // The default typeface from RtlizerFontManager is passed for both typeface slots of the
        // builder.
        Typeface tf = RtlizerFontManager.getInstance().getDefaultSpec().getTypeface();
        builder.typeface(tf, tf);

        // getLayoutResId and createLoadingView are overridden together when a subclass uses
        // another layout, since the loading view looks up its views inside this inflated layout.
        View dialogView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        loadingView = createLoadingView(dialogView);

        // Subclass hooks run in a fixed order: configureDialog before the button callback is set,
        // onBuildDialog just before build(), and onDialogReady once the dialog exists and the
        // loading view is bound.
        configureDialog(builder, dialogView);
        builder.customView(dialogView, true);

        // The loading view receives the button presses and turns them into click events.
        builder.callback(loadingView);
        onBuildDialog(savedInstanceState,builder, dialogView);

        dialog = builder.build();
        // Binding has to come before any show call, because those read and set the dialog's action
        // buttons and the click events need the tag.
        loadingView.bind(dialog, tag);
        onDialogReady(savedInstanceState,dialog);

        // restore state
        if (savedInstanceState != null) {
            DialogState dialogState = savedInstanceState.getParcelable(STATE_DIALOG);
            // The saved state always holds a DialogState because onSaveInstanceState writes one, so no null check
            // is made here.
            switch (dialogState.state) {
            case LOADING:
                loadingView.showLoading();
                break;
            case STOPPED:
                loadingView.showStopped();
                break;
            case MESSAGE:
                // Neutral text and a click listener are not part of the saved state, so null is
                // passed for them here.
                loadingView.showMessage(dialogState.message, dialogState.positiveText, dialogState.negativeText, null, null);
                break;
            }
        }

        return dialog;
    }

    /**
     * The default only sets the custom view; subclasses override it to change the builder before
     * the button callback and onBuildDialog are applied.
     */
    protected void configureDialog(MaterialDialog.Builder builder, View dialogView) {
        builder.customView(dialogView, true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancellation is reported as an ON_CANCELED event carrying this dialog's tag and no data.
        EventBus.getDefault().post(new LoadingEvent(LoadingEvent.Event.ON_CANCELED, tag, null));
    }

    protected int getLayoutResId() {
        return R.layout.sl_loading_dialog;
    }

    protected DialogLoadingView createLoadingView(View dialogView) {
        return new DialogLoadingView(dialogView);
    }

    public MaterialDialog getMaterialDialog() {
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_DIALOG,
                new DialogState(loadingView.state, loadingView.message, loadingView.positiveText, loadingView.negativeText));
    }

    /**
     * Receives loading events and handles only those posted for this dialog's tag.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadingEvent event) {
        // matchesTag is called with false as its second argument; events for other tags stop here,
        // so several dialogs can share the bus.
        if (!event.matchesTag(tag, false)) {
            return;
        }
        handleEvent(event);

    }

    /**
     * Click and cancel events fall through this switch, since the dialog posts them itself;
     * subclasses override this method to react to them.
     */
    public void handleEvent(LoadingEvent event) {
        switch (event.getEvent()) {
        case START_LOADING:
            // Each start resets the three-second cancel countdown, so a new load gets the full
            // delay.
            loadingView.showLoading();
            // restart timer
            cancelTimer.restart();
            break;
        case STOP_LOADING:
            loadingView.showStopped();
            break;
        case MESSAGE:
            // The event data must be a MessageInfo; another type throws ClassCastException and
            // null throws NullPointerException on the field access.
            MessageInfo info = (MessageInfo) event.getFirstData();
            loadingView.showMessage(info.message, info.positiveLabel, info.negativeLabel, null, null);
            break;
        case DISMISS:
            dismiss();
            break;
        }
    }

    @Override
    public void dismiss() {
        // The flag is set even when dismissal is deferred, so a later onResume() finishes the job.
        dismissRequested = true;
        // DialogFragment.dismiss() commits a fragment transaction, which throws
        // IllegalStateException once state has been saved; waiting until the fragment is resumed
        // avoids that.
        if (isResumed()) {
            super.dismiss();
        }
    }

    /**
     * Empty hook, called after the custom view and button callback are set and before build().
     */
    public void onBuildDialog(Bundle savedInstanceState, MaterialDialog.Builder builder, View dialogView) {

    }

    /**
     * Empty hook, called after the dialog is built and bound and before saved state is restored
     * into it.
     */
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {

    }

    /**
     * Holds the views of the custom layout and the current state, message and button labels that
     * onSaveInstanceState reads; as the dialog's ButtonCallback it posts click events that carry
     * the label of the pressed button.
     */
    public static class DialogLoadingView extends MaterialDialog.ButtonCallback implements ILoading {

        protected ProgressWheel progressWheel;
        protected TextView messageView;
        /**
         * Starts as LOADING, so a dialog saved before any event arrives is restored to the loading
         * view.
         */
        protected ILoading.LoadingState state = ILoading.LoadingState.LOADING;
        protected MaterialDialog dialog;
        protected String positiveText;
        protected String negativeText;
        protected String neutralText;
        protected String message;
        protected String tag;

        public DialogLoadingView() {
        }

        public DialogLoadingView(View dialogView) {
            // Both ids must exist in the inflated layout; a layout from getLayoutResId has to keep
            // them unless createLoadingView is overridden as well.
            progressWheel = (ProgressWheel) dialogView.findViewById(R.id.pb_loading);
            messageView = (TextView) dialogView.findViewById(R.id.tv_message);
        }

        /**
         * Called from onCreateDialog right after build(); before that, dialog and tag are null.
         */
        public void bind(MaterialDialog dialog, String tag) {
            this.dialog = dialog;
            this.tag = tag;
        }

        public void showLoading() {
            state = ILoading.LoadingState.LOADING;
            messageView.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);

            // remember dialog buttons before hiding them and then hide them
            positiveText = dialog.getActionButton(DialogAction.POSITIVE).getText().toString();
            negativeText = dialog.getActionButton(DialogAction.NEGATIVE).getText().toString();
            neutralText = dialog.getActionButton(DialogAction.NEUTRAL).getText().toString();
            // Setting a button to null hides it, and the saved labels let showStopped bring the
            // buttons back.
            dialog.setActionButton(DialogAction.POSITIVE, null);
            dialog.setActionButton(DialogAction.NEGATIVE, null);
            dialog.setActionButton(DialogAction.NEUTRAL, null);
        }

        public void showStopped() {
            state = ILoading.LoadingState.STOPPED;
            // show back dialog buttons
            dialog.setActionButton(DialogAction.POSITIVE, positiveText);
            dialog.setActionButton(DialogAction.NEGATIVE, negativeText);
            dialog.setActionButton(DialogAction.NEUTRAL, neutralText);
        }

        /**
         * Stores the message and labels so onSaveInstanceState can save them and clicks can report
         * them; the neutral button is removed, but neutralText keeps its old value.
         */
        public void showMessage(String message, String positiveText, String negativeText, Integer msgGravity, ButtonClickListener buttonClickListener) {
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            state = ILoading.LoadingState.MESSAGE;
            messageView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            messageView.setText(message);
            dialog.setActionButton(DialogAction.POSITIVE, positiveText);
            dialog.setActionButton(DialogAction.NEGATIVE, negativeText);
            dialog.setActionButton(DialogAction.NEUTRAL, null);
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            // Each click posts the label stored for that button, so a receiver can tell which
            // prompt was answered; the dialog stays open because autoDismiss is off.
            EventBus.getDefault().post(new LoadingEvent(LoadingEvent.Event.ON_CLICK_POS, tag, positiveText));
        }
        @Override
        public void onNegative(MaterialDialog dialog) {
            EventBus.getDefault().post(new LoadingEvent(LoadingEvent.Event.ON_CLICK_NEG, tag, negativeText));
        }

        @Override
        public void onNeutral(MaterialDialog dialog) {
            EventBus.getDefault().post(new LoadingEvent(LoadingEvent.Event.ON_CLICK_NUT, tag, neutralText));
        }
    }

    //
    // indicates state of dialog
    //
    static class DialogState implements Parcelable {
        ILoading.LoadingState state;
        String message;
        String positiveText;
        String negativeText;

        public DialogState() {
        }

        public DialogState(ILoading.LoadingState state, String message, String positiveText, String negativeText) {
            this.state = state;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }

        protected DialogState(Parcel in) {
            // Fields are read in the order writeToParcel writes them, and the state comes back by
            // ordinal, so a saved 2 becomes values()[2].
            state = ILoading.LoadingState.values()[in.readInt()];
            message = in.readString();
            positiveText = in.readString();
            negativeText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(state.ordinal());
            dest.writeString(message);
            dest.writeString(positiveText);
            dest.writeString(negativeText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable so that Bundle.getParcelable can rebuild the state.
         */
        public static final Creator<DialogState> CREATOR = new Creator<DialogState>() {
            @Override
            public DialogState createFromParcel(Parcel in) {
                return new DialogState(in);
            }

            @Override
            public DialogState[] newArray(int size) {
                return new DialogState[size];
            }
        };
    }

    // argument
    private static final String TAG_ARGS = "cdf_arg_tag";
    //instance state
    private static final String STATE_DIALOG = "stateDialog";

    /**
     * Payload of a MESSAGE event; the two-argument constructor passes null for the negative label,
     * so only a positive button is shown.
     */
    public static class MessageInfo {
        String message;
        String positiveLabel;
        String negativeLabel;

        public MessageInfo(String message, String positiveLabel) {
            this(message, positiveLabel, null);
        }

        public MessageInfo(String message, String positiveLabel, String negativeLabel) {
            this.message = message;
            this.positiveLabel = positiveLabel;
            this.negativeLabel = negativeLabel;
        }
    }

    /**
     * Stores the enum as its ordinal in the EventMessage code and turns it back into the enum in
     * getEvent.
     */
    public static class LoadingEvent extends EventMessage {

        public enum Event {
            ON_CLICK_POS,
            ON_CLICK_NEG,
            ON_CLICK_NUT,
            ON_CANCELED,
            START_LOADING,
            STOP_LOADING,
            MESSAGE,
            DISMISS
        }

        public LoadingEvent(Event event, String tag, Object value) {
            super(event.ordinal() , tag , value);
        }

        /**
         * The static helpers call the inherited post with a preset event type, so callers only
         * supply the tag and, for MESSAGE, a MessageInfo.
         */
        public static void post(Event code , String tag, Object value ) {
            post(new LoadingEvent(code , tag , value));
        }

        public static void postStart(String tag) {
            post(new LoadingEvent(Event.START_LOADING, tag, null));
        }

        public static void postStop(String tag) {
            post(new LoadingEvent(Event.STOP_LOADING, tag, null));
        }

        public static void postMessage(String tag, MessageInfo message) {
            post(new LoadingEvent(Event.MESSAGE, tag, message));
        }

        public static void postDismiss(String tag) {
            post(new LoadingEvent(Event.DISMISS, tag, null));
        }

        public Event getEvent() {
            // Example: START_LOADING is stored as 4 and values()[4] returns it; a code outside 0
            // to 7 throws ArrayIndexOutOfBoundsException.
            return Event.values()[getCode()];
        }
    }

    //
    // Shows a cancel button when loading lasts longer than three seconds
    //
    private class CancelTimer {
        /**
         * Copied from cancelEnabled at construction; when false, restart does nothing.
         */
        boolean enabled;
        private class CancelTask extends TimerTask {

            /**
             * Created when restart builds the task, so it posts to the looper of the thread that
             * called restart, while Timer runs run() on its own background thread.
             */
            Handler handler = new Handler();

            @Override
            public void run() {
                // Checked on the timer thread: no button is added if the fragment is detached, the
                // view is not built yet, or loading has stopped or turned into a message.
                if (!isAdded() || loadingView == null || loadingView.state != ILoading.LoadingState.LOADING) {
                    return;
                }
                // offer a cancel button on the still loading dialog
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            // The cancel label goes on the positive button, so pressing it posts
                            // ON_CLICK_POS like any positive click.
                            dialog.setActionButton(DialogAction.POSITIVE, R.string.cancel);
                            dialog.show();
                        }
                    }
                });
            }
        }

        Timer timer = new Timer();

        public CancelTimer(boolean cancelEnabled) {
            this.enabled = cancelEnabled;
        }

        public void restart() {
            if (!enabled) {
                return;
            }
            // A cancelled Timer cannot schedule again, so a new one replaces it; cancelling also
            // drops the task pending from an earlier start.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new CancelTask(), 3000);
        }
    }
}
