/*
 * Renders the update-all row: a status line, plus a button that starts or stops updating every app
 * through DialogManager. The running state lives in the static ObservableBoolean updateState;
 * setUpdateState changes it, and each change reaches the views registered as listeners, which
 * re-render from their bound model. bind stores the model, makes sure the observable exists and
 * renders once. The nested Model is the row's data and carries the count shown in the status text.
 */
package ir.quavilin.peltetia.appr.ui.updates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.ChangeListener;
import ir.quavilin.peltetia.app.util.ObservableBoolean;
import ir.quavilin.peltetia.app.util.ObservableValue;
import ir.quavilin.peltetia.appmanager.dialog.DialogManager;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.Locale;

public class UpdateAllView extends FrameLayout implements ViewHolder<UpdateAllView.Model>, ChangeListener<Boolean> {

    /**
     * Shared by every instance. onFinishInflate replaces it each time a view inflates, so only
     * views registered on the current object receive later changes.
     */
    public static ObservableBoolean updateState;
    private TextView statusText;
    private RtlTextView updateAllButton;
    private UpdateAllView.Model model;

    public UpdateAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setUpdateState(boolean newState) {
        // Calls made before any view has created the observable have no effect.
        if (null != updateState) {
            updateState.setValue(newState);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        statusText = (TextView) findViewById(R.id.tv_text);
        updateAllButton = (RtlTextView) findViewById(R.id.tv_btnUpdateAll);
        // Seeded from DialogManager, so a view inflated during an update-all starts in the stop
        // state.
        updateState = new ObservableBoolean(DialogManager.isUpdatingAll());
        updateState.addListener(this);
    }

    @Override public void bind(Model model) {
        this.model = model;
        // A null model is stored but nothing is rendered, and changed also skips rendering until a
        // model is bound.
        if (model == null) return;
        // Creates the observable here if bind runs before onFinishInflate has created it.
        if (updateState == null) {
            updateState = new ObservableBoolean(DialogManager.isUpdatingAll());
            updateState.addListener(this);
        }
        render(model, updateState.getValue());
        // The handler is static and reads the shared state, so it toggles the same way from any
        // view.
        updateAllButton.setOnClickListener(UpdateAllView::onUpdateAllClicked);
    }

    private static void onUpdateAllClicked(final View view) {
        // A click while idle starts the update of all apps; a click while running stops it.
        if (!updateState.getValue()) {
            DialogManager.startUpdateAll();
        } else {
            DialogManager.stopUpdateAll();
        }
    }

    @Override public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldValue, final Boolean newValue) {
        if (model != null) {
            render(model, newValue);
        }
    }

    void render(final Model model, boolean state) {
        // true shows the stop texts. false formats the count into the updatable-apps string, so
        // count 3 fills its placeholder with 3; Locale.ENGLISH keeps the digits Western.
        if (state) {
            statusText.setText(getResources().getString(R.string.stop_update_all));
            updateAllButton.setText(getResources().getString(R.string.stop_all));
        } else {
            statusText.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.you_have_updatable_apps), model.getCount()));
            updateAllButton.setText(getResources().getString(R.string.action_updateAll));
        }
    }

    @Override public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Model extends Element {

        public static Builder builder() {
            // Presets the atom, so callers need to set only flags and count before building.
            return new $$AutoValue_UpdateAllView_Model.Builder()
                    .setAtom(UniverseAtoms.updateAllApps);
        }

        public static TypeAdapter<Model> typeAdapter(Gson gson) {
            // The adapter passes through applyDefaultFlags and then gets the atom default, so JSON
            // that lacks an atom still builds a model.
            return Element.applyDefaultFlags(new $AutoValue_UpdateAllView_Model.ModelTypeAdapter(gson))
                    .setDefaultAtom(UniverseAtoms.updateAllApps);
        }

        public abstract int getCount();

        @AutoValue.Builder
        public static abstract class Builder extends ElementBuilder<Builder, Model> {

            public abstract Builder setCount(int value);

        }
    }
}
