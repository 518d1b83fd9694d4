/*
 * Reapplies app initialization whenever a new option is chosen in this list preference. It passes
 * the value of the owning fragment's settings to AppInitializer.apply.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;

import ir.quavilin.peltetia.core.config.AppInitializer;

import java.util.ArrayList;

class SettingsFragment$2 extends ListPreferenceView$ListPreference {
    final SettingsFragment fragment;

    /**
     * Every constructor argument goes to the superclass unchanged and in the same order.
     */
    SettingsFragment$2(final SettingsFragment settingsFragment, final Context context, final String key, final String lastUpdatedText, final String title, final ArrayList onPrefChange, final int options) {
        super(context, key, lastUpdatedText, title, onPrefChange, options);
        this.fragment = settingsFragment;
    }

    @Override
    public void onOptionSelected() {
        AppInitializer.apply(this.fragment.getSettings().getValue());
    }
}
