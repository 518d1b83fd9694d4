/*
 * Action preference that opens the schedules screen when triggered, by building a navigation
 * Target and handing it to a Navigator.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;

import com.lanravia.universe.navigation.Target;
import com.lanravia.universe.navigation.TargetBuilder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.navigation.Navigator;
import ir.quavilin.peltetia.universe.UniverseTypes;

class SettingsFragment$4 extends ActionPreferenceView$ActionPreference {
    final SettingsFragment fragment;

    SettingsFragment$4(final SettingsFragment fragment, final Context context, final String summary, final String key, final String title) {
        super(context, summary, key, title);
        this.fragment = fragment;
    }

    @Override
    void onAction() {
        // The target carries type SCHEDULES, mode "NONE" and a title read from the fragment's
        // string resources, so the fragment must be attached when onAction runs.
        final Target target = new TargetBuilder().setType(UniverseTypes.SCHEDULES).setMode("NONE").setTitle(this.fragment.getString(R.string.f_schedules_title)).build();
        new Navigator(target).navigate();
    }
}
