/*
 * List preference that acts on each option change: it points the shared download module at the
 * directory AppInitializer derives from the fragment's activity, then resets DownloadClient.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;

import com.lanravia.nargeel.ford.FordRegistry;
import com.lanravia.nargeel.ford.download.Downloader;

import ir.quavilin.peltetia.core.config.AppInitializer;
import ir.quavilin.peltetia.core.config.DownloadClient;

import java.util.ArrayList;

class SettingsFragment$3 extends ListPreferenceView$ListPreference {
    final SettingsFragment fragment;

    SettingsFragment$3(final SettingsFragment fragment, final Context context, final String key, final String title, final String lastUpdatedText, final ArrayList availableOptions, final int selectedOptionIndex) {
        super(context, key, title, lastUpdatedText, availableOptions, selectedOptionIndex);
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected() {
        ((Downloader) FordRegistry.getInstance().getDownloadModule()).setDownloadDirectory(AppInitializer.getDownloadDirectory(this.fragment.getActivity()));
        DownloadClient.reset();
    }
}
