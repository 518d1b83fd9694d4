/*
 * Extends the shared buttons row so it also knows the app's AppState and a list presenter. A Model
 * from builder() carries the state, and the presenter is attached after build as the model's
 * holder. bindModel stores the model before handing it to the parent bind, so the overridden hooks
 * below can read the state and the presenter. The download listener made for each model refreshes
 * that presenter when progress has changed recently.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.content.Context;
import android.util.AttributeSet;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.app.buttons.ButtonsView;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;

public class AppStatefulButtonsView extends ButtonsView {

    @AutoValue
    public static abstract class Model extends ButtonsView.Model {

        /**
         * Every builder starts with the horizontal stateful atom already set, so callers need not
         * set it.
         */
        public static Model.ModelBuilder builder() {
            return new $$AutoValue_AppStatefulButtonsView_Model.Builder()
                    .setAtom(UniverseAtoms.appStatefulHorizontal);
        }

        public abstract AppState getAppState();

        /** Not part of the value: the list presenter is set after build, as the row's holder. */
        public Model setCallback(ListPresenter callback) {
            // Stores the presenter in the parent's holder field and returns this, so the call can
            // be chained after build(), as AppStatefulView.bind does.
            setHolder(callback);
            return this;
        }

        public static TypeAdapter<Model> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_AppStatefulButtonsView_Model.ModelTypeAdapter(gson));
        }

        @AutoValue.Builder
        public static abstract class ModelBuilder extends ButtonsView.Model.ModelBuilder<Model.ModelBuilder, Model> {
            public abstract ModelBuilder setState(AppState state);
        }
    }

    /**
     * Last model passed to bindModel; it is null until the first bind, which is why the hooks
     * below check it.
     */
    private Model model;

    public AppStatefulButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AppStateListener createListener(ButtonsView.Model model) {
        // The cast assumes only this view's Model reaches here; any other ButtonsView.Model
        // subtype throws ClassCastException.
        return createStateListener((Model) model);
    }

    @Override
    public void bind(Object model) {
        bindModel((Model) model);
    }

    @Override
    public void bind(ButtonsView.Model model) {
        bindModel((Model) model);
    }

    public void bindModel(Model model) {
        // Stored before super.bind so that any hook run during the parent bind already sees the
        // new state.
        this.model = model;
        super.bind(model);
    }

    @Override
    protected void showInstallState(AppElement app) {
        super.showInstallState(app);
        // Only UPDATABLE and WISHED change what the parent showed: UPDATABLE swaps in the remove
        // option, WISHED the unwish option, and both hide the status; every other state keeps the
        // parent's display.
        if (model != null && model.getAppState() != null) {
            if (AppState.UPDATABLE.equals(model.getAppState())) {
                showRemoveOption(model.getApp());
                hideStatus();
            } else if (AppState.WISHED.equals(model.getAppState())) {
                showUnwishOption(model.getApp());
                hideStatus();
            }
        }
    }

    @Override
    protected void bindSpecific(AppElement app) {
        super.bindSpecific(app);
        // After the app-specific content is bound, the owning list is refreshed when a presenter
        // was set.
        if (model != null && model.holder != null) {
            model.holder.refresh();
        }
    }

    protected AppStateListener createStateListener(Model model) {
        // Passes the model's holder, which may be null; the listener checks for that before each
        // refresh.
        return new DownloadStateHolder(model.holder, model.getApp());
    }

    private class DownloadStateHolder extends AppStateListener {

        private ListPresenter callback;

        DownloadStateHolder(ListPresenter callback, AppElement app) {
            super(app);
            this.callback = callback;
        }

        @Override
        public void onProgress(DownloadProgress progress, ProgressState state) {
            super.onProgress(progress, state);
            // Without a presenter only the parent's progress handling runs.
            if (callback == null) {
                return;
            }
            if (progress != null && state != null) {
                // refresh the list only for progress that changed within the last second
                switch (state.getTypeId()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // For example, a change 400 ms ago is inside the 1000 ms window and
                        // refreshes, while one 1500 ms ago does not. Type ids outside the listed
                        // cases never refresh.
                        if (System.currentTimeMillis() - progress.getLastChangedAt() <= 1000) {
                            callback.refresh();
                        }
                        break;
                }
            }
        }
    }
}
