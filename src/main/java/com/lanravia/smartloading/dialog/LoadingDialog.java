/*
 * Loading dialog that builds a MaterialDialog around a LoadingViewHolder and changes what it shows
 * in response to LoadingEvents that carry its own tag. withTag() must put the tag into the
 * arguments before a(Bundle) reads it. d() then builds the dialog, binds the holder and replays
 * any DialogState that b() saved. A dismissal through f() is recorded in dismissPending, and D()
 * repeats it while the flag is set.
 */
package com.lanravia.smartloading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.o;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.l;
import com.lanravia.smartloading.R;

public class LoadingDialog extends o {

    private static final String TAG_ARG_TAG = "cdf_arg_tag";

    protected MaterialDialog materialDialog;
    protected String tag;
    public LoadingViewHolder viewHolder;
    public Context context;
    protected LoadingHelper helper;
    protected boolean showProgress;
    private boolean dismissPending;

    @Override
    public Dialog g() {
        return getMaterialDialog();
    }

    /**
     * Stores the tag in the dialog's arguments under TAG_ARG_TAG and returns the same dialog for
     * chaining. It must be called before a(Bundle) runs, which throws without the tag.
     */
    public static <T extends o> T withTag(T dialog, String tag) {
        com.lanravia.nargeel.smartutils.FragmentUtils.getArguments(dialog).putString(TAG_ARG_TAG, tag);
        return dialog;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        de.greenrobot.event.c.a().a(this);
        helper = new LoadingHelper(this, showProgress);
        helper.start();
        // Arguments without the tag throw RuntimeException; the tag read here is the one d() binds
        // and onEvent() matches against.
        Bundle args = n();
        if (args == null || !args.containsKey(TAG_ARG_TAG))
            throw new RuntimeException("dialog fragment must contain argument tag");
        tag = args.getString(TAG_ARG_TAG);
    }

    @Override
    public void D() {
        super.D();
        // a dismiss requested while not resumed is carried out here
        if (dismissPending)
            f();
    }

    @Override
    public void E_() {
        super.E_();
        de.greenrobot.event.c.a().b(this);
    }

    /**
     * The hooks run in this order: createViewHolder(), configureView() and onDialogViewCreated()
     * before builder.b() builds the dialog, then onDialogCreated() after the holder is bound.
     */
    @Override
    public Dialog d(Bundle savedInstanceState) {
        l builder = new l(context);
        builder.a(false);
        builder.d(-12627531);
        builder.f(Color.GRAY);

        View dialogContent = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        viewHolder = createViewHolder(dialogContent);
        configureView(builder, dialogContent);
        builder.a(dialogContent, true);
        builder.a(viewHolder);
        onDialogViewCreated(savedInstanceState, builder, dialogContent);

        materialDialog = builder.b();
        // Needs the tag read in a(Bundle) and the dialog returned by builder.b(), so this call
        // cannot move earlier.
        viewHolder.bind(materialDialog, tag);

        onDialogCreated(savedInstanceState, materialDialog);

        // After recreation, the DialogState that b() saved under "stateDialog" is replayed onto
        // the new holder; a MESSAGE state passes null for both trailing arguments.
        if (savedInstanceState != null) {
            LoadingDialog$DialogState state = savedInstanceState.getParcelable("stateDialog");
            switch (state.state) {
                case LOADING:
                    viewHolder.showLoading();
                    break;
                case STOPPED:
                    viewHolder.stopLoading();
                    break;
                case MESSAGE:
                    viewHolder.showMessage(state.title, state.message, state.buttonText, null, null);
                    break;
            }
        }
        return materialDialog;
    }

    public void onDialogViewCreated(Bundle savedInstanceState, l builder, View dialogContent) {
    }

    public void onDialogCreated(Bundle savedInstanceState, MaterialDialog materialDialog) {
    }


    protected void configureView(l builder, View dialogContent) {
        builder.a(dialogContent, true);
    }

    /**
     * Reports cancellation as an ON_CANCELED LoadingEvent with this dialog's tag and no data.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        de.greenrobot.event.c.a().c(new LoadingDialog$LoadingEvent(LoadingDialog$LoadingEvent$Event.ON_CANCELED, tag, null));
    }


    protected int getLayoutRes() {
        return R.layout.sl_loading_dialog;
    }


    protected LoadingViewHolder createViewHolder(View dialogContent) {
        return new LoadingViewHolder(dialogContent);
    }

    public MaterialDialog getMaterialDialog() {
        return materialDialog;
    }

    /**
     * Saves the holder's current state, title, message and button text so that d() can restore the
     * same display.
     */
    @Override
    public void b(Bundle outState) {
        super.b(outState);
        outState.putParcelable("stateDialog", new LoadingDialog$DialogState(viewHolder.state, viewHolder.title,
                viewHolder.message, viewHolder.buttonText));
    }

    /**
     * Only events for which matches(tag, false) is true reach handleEvent(), always with onlyUI
     * false, so they get consumed.
     */
    public void onEvent(LoadingDialog$LoadingEvent event) {
        if (!event.matches(tag, false))
            return;
        handleEvent(event, false);
    }

    /**
     * With onlyUI true the display changes but consume() is skipped. START_LOADING also calls
     * helper.start() again. MESSAGE needs a LoadingMessage as its data, as postMessage() supplies.
     * DISMISS goes through f() and may be deferred. Any other event type does nothing.
     */
    public void handleEvent(LoadingDialog$LoadingEvent event, boolean onlyUI) {
        switch (event.getEventType()) {
            case START_LOADING:
                viewHolder.showLoading();
                helper.start();
                if (!onlyUI)
                    event.consume();
                break;
            case STOP_LOADING:
                viewHolder.stopLoading();
                if (!onlyUI)
                    event.consume();
                break;
            case MESSAGE:
                LoadingMessage message = (LoadingMessage) event.getData();
                viewHolder.showMessage(message.title, message.message, message.buttonText, null, null);
                if (!onlyUI)
                    event.consume();
                break;
            case DISMISS:
                f();
                if (!onlyUI)
                    event.consume();
                break;
        }
    }

    /**
     * Always records the request first. It goes on to super.f() only when A() returns true;
     * otherwise D() repeats the call while dismissPending is set.
     */
    @Override
    public void f() {
        dismissPending = true;
        if (!A()) return;
        super.f();
    }
}
