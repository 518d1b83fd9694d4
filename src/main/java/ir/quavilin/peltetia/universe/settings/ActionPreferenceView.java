/*
 * Shows a settings row that runs the ActionListener stored on the bound ActionPreference when
 * tapped. The base view fills in the title and description, and this view keeps the preference so
 * onClick can reach its listener.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.auto.value.AutoValue;

import ir.quavilin.peltetia.universe.UniverseAtoms;

public class ActionPreferenceView extends PreferenceView<ActionPreferenceView.ActionPreference> {
    ActionPreference preference;

    public ActionPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ActionPreference preference) {
        super.bind(preference);
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        // bind must have run and setListener must have been called first, otherwise this throws a
        // NullPointerException.
        preference.listener.onAction();
    }

    @AutoValue
    public abstract static class ActionPreference extends Preference<ActionPreference> {
        /**
         * Transient, so serialization skips it. A deserialized preference has no listener until
         * setListener is called.
         */
        public transient ActionListener listener;

        public ActionPreference setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The builder starts with the atom set to UniverseAtoms.actionPreference, and callers add
         * the title and the other properties.
         */
        public static ActionPreference.ActionPreferenceBuilder builder() {
            return new $AutoValue_ActionPreferenceView_ActionPreference.Builder()
                    .setAtom(UniverseAtoms.actionPreference);
        }


        @AutoValue.Builder
        public static abstract class ActionPreferenceBuilder extends PreferenceBuilder<ActionPreferenceBuilder, ActionPreference> {

        }
    }

    public interface ActionListener {
        void onAction();
    }
}
