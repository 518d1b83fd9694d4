/*
 * Action preference that asks AppSettings to copy to the clipboard under the key
 * "deviceIdentifier" and then shows a short confirmation toast.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.widget.Toast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.AppSettings;

class SettingsFragment$6 extends ActionPreferenceView$ActionPreference {
    final SettingsFragment fragment;

    SettingsFragment$6(final SettingsFragment fragment, final Context context, final String summary, final String key, final String text) {
        super(context, summary, key, text);
        this.fragment = fragment;
    }

    @Override
    void onAction() {
        // Uses the context field inherited from the superclass, while the toast below uses the
        // fragment's activity.
        AppSettings.copyToClipboard(context, "deviceIdentifier");
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.textCopied), Toast.LENGTH_SHORT).show();
    }
}
