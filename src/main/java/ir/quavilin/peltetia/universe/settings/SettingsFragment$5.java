/*
 * Action preference that clears the saved search history through the RequestManager instance for
 * the fragment's activity, then confirms with a short toast.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.widget.Toast;

import com.lanravia.nargeel.search.RequestManager;

import ir.quavilin.android.iranapp.R;

class SettingsFragment$5 extends ActionPreferenceView$ActionPreference {
    final SettingsFragment fragment;

    SettingsFragment$5(final SettingsFragment fragment, final Context context, final String summary, final String key, final String text) {
        super(context, summary, key, text);
        this.fragment = fragment;
    }

    @Override
    void onAction() {
        RequestManager.getInstance(this.fragment.getActivity()).clearHistory();
        // The toast is shown only after clearHistory returns, so an exception thrown there skips
        // the confirmation.
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.pref_clearSearchHistoryCleared), Toast.LENGTH_SHORT).show();
    }
}
