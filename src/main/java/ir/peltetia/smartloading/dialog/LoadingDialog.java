/*
 * Abstract BaseDialogFragment that wraps an inflated layout in a MaterialDialog, drives it through
 * a LoadingView and starts a LoadingTask when created. The LoadingView's state and texts are saved
 * to the outgoing Bundle as a DialogState and replayed when the dialog is rebuilt. DialogEvent
 * objects that match ak through isFor become loading, stopped, message or dismiss changes, and
 * cancelling builds an ON_CANCELED event. Subclasses adjust it through getLayoutId,
 * createLoadingView, onDialogCreated and onDialogReady.
 */
package ir.peltetia.smartloading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.peltetia.base.BaseDialogFragment;
import ir.peltetia.rtlizer.FontType;
import ir.peltetia.rtlizer.RtlFonts;
import ir.peltetia.smartloading.LoadingLayouts;

public abstract class LoadingDialog extends BaseDialogFragment {

    protected MaterialDialog dialog;
    public LoadingView loadingView;
    protected LoadingTask loader;
    /**
     * Set in a(Activity) and used by c(Bundle) for the builder and inflater, so it must be set
     * before the dialog is built.
     */
    public Context activity;
    /**
     * Read only when a(Bundle) creates the LoadingTask, so later changes do not affect that task.
     */
    protected boolean keepAlive;

    @Override
    public void a(Activity activity) {
        super.a(activity);
        this.activity = activity;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        a.a.a.c.a().a(this);
        loader = new LoadingTask(this, keepAlive);
        loader.start();
    }

    @Override
    public void v() {
        super.v();
        a.a.a.c.a().c(this);
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.b(false);
        builder.e(0xFF3F51B5);
        builder.f(Color.GRAY);
        View dialogView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Created before builder.a(loadingView) and onDialogCreated so both can use it. A subclass
        // can return its own view from createLoadingView.
        loadingView = createLoadingView(dialogView);
        builder.a(dialogView);
        builder.a(RtlFonts.getTypeface(FontType.BOLD_UI), RtlFonts.getTypeface(FontType.REGULAR));
        builder.a(loadingView);

        //custom dialog view - buttons
        onDialogCreated(savedInstanceState, builder, dialogView);

        // onDialogCreated can still change the builder before this build, and onDialogReady gets
        // the finished dialog after bind.
        dialog = builder.a();
        loadingView.bind(dialog, ak);
        onDialogReady(savedInstanceState, dialog);
        // Replays the DialogState that e(Bundle) stored under "stateDialog". Any state not listed
        // leaves the view as created.
        if (savedInstanceState != null) {
            DialogState dialogState = savedInstanceState.getParcelable("stateDialog");
            switch (dialogState.state) {
                case LOADING:
                    loadingView.showLoading();
                    break;
                case STOPPED:
                    loadingView.showStopped();
                    break;
                case MESSAGE:
                    loadingView.showMessage(dialogState.title, dialogState.message, dialogState.hint, null, null);
                    break;
            }
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogEvent event = new DialogEvent(DialogButton.ON_CANCELED, ak, null);
        a.a.a.c.a().d(event);
    }

    protected int getLayoutId() {
        return LoadingLayouts.loading_dialog;
    }

    protected LoadingView createLoadingView(View dialogView) {
        return new LoadingView(dialogView);
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    public void onDialogCreated(Bundle saveInstance, MaterialDialog.Builder builder, View dialogView) {
    }

    public void onDialogReady(Bundle saveInstance, MaterialDialog dialog) {
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        DialogState dialogState = new DialogState(loadingView.state, loadingView.title, loadingView.message, loadingView.hint);
        outState.putParcelable("stateDialog", dialogState);
    }

    public void onEvent(DialogEvent event) {
        if (event.isFor(ak, false)) {
            handleEvent(event, false);
        }
    }

    /**
     * When joint is true, consume() is skipped in every case; onEvent always passes false.
     * START_LOADING calls start() again on the loader created in a(Bundle), and event types not
     * listed are ignored.
     */
    public void handleEvent(DialogEvent event, boolean joint) {
        switch (event.type) {
            case START_LOADING:
                loadingView.showLoading();
                loader.start();
                if (!joint) event.consume();
                break;
            case STOP_LOADING:
                loadingView.showStopped();
                if (!joint) event.consume();
                break;
            case MESSAGE:
                MessageData data = (MessageData) event.data;
                loadingView.showMessage(data.title, data.message, data.hint, null, null);
                if (!joint) event.consume();
                break;
            case DISMISS:
                a();
                if (!joint) event.consume();
                break;
        }
    }

}
