/*
 * Ties a boolean preference to a switch. The checked state is read from the default
 * SharedPreferences under the preference key, falling back to defaultValue(). Every switch change
 * is written back and reported to the bound preference's onChecked or onUnchecked. Tapping the row
 * flips the switch, which runs through the same listener.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import ir.quavilin.android.iranapp.R;

public class SwitchPreferenceView extends PreferenceView<SwitchPreferenceView.SwitchPreferenceChangeListener> {

    SwitchCompat switchView;
    SwitchPreferenceView.SwitchPreferenceChangeListener preference;

    public SwitchPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void bind(SwitchPreferenceView.SwitchPreferenceChangeListener preference) {
        super.bind(preference);
        this.preference = preference;
        // The switch is set before the listener is attached, so on a first bind, showing the
        // stored value writes nothing and triggers no callback.
        switchView = (SwitchCompat) getView().findViewById(R.id.sc_settings);
        switchView.setChecked(getValue());
        switchView.setOnCheckedChangeListener(new CheckedListener());

    }


    public boolean getValue() {
        // preference.context must be set, because the default SharedPreferences are looked up from
        // it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(preference.context);
        boolean value = preferences.getBoolean(preference.key(), preference.defaultValue());
        return value;
    }

    public void turnOn() {
        // commit writes synchronously, so getValue returns the new value straight after.
        PreferenceManager.getDefaultSharedPreferences(preference.context).edit().putBoolean(preference.key(), true).commit();
    }


    private void turnOff() {
        PreferenceManager.getDefaultSharedPreferences(preference.context).edit().putBoolean(preference.key(), false).commit();
    }


    @Override
    public void onClick(View v) {
        // Sets the switch to the opposite of the stored value. The change fires CheckedListener,
        // which saves it and notifies the preference.
        if (getValue()) {
            switchView.setChecked(false);
        } else {
            switchView.setChecked(true);
        }

    }

    private class CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Saves the new state before notifying, so the stored value already matches when the
            // preference's callbacks run.
            if (isChecked) {
                turnOn();
                preference.onChecked(buttonView);
            } else {
                turnOff();
                preference.onUnchecked(buttonView);
            }
        }
    }

    public static abstract class SwitchPreferenceChangeListener<T extends SwitchPreferenceChangeListener> extends Preference<T> {
        public abstract void onChecked(CompoundButton buttonView);

        public abstract void onUnchecked(CompoundButton buttonView);

        public abstract boolean defaultValue();

        public static abstract class SwitchPreferenceBuilder<B extends SwitchPreferenceBuilder, E extends SwitchPreferenceChangeListener> extends PreferenceBuilder<B, E> {
            public abstract B setDefaultValue(boolean value);
        }
    }
}
