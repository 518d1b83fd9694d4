/*
 * Shows an integer choice as a row that opens a dialog of radio-button options and saves the
 * picked value in the default SharedPreferences under the preference key. Tapping the row builds a
 * ListDialog over the preference's items. Picking an item rebuilds the preference with the new
 * selectedValue, and the value is saved and an action run only when it differs from defaultValue,
 * which holds the stored value. Depending on state(), that action either reloads the language for
 * the target or applies the download limit and resumes pending downloads.
 */
package ir.quavilin.peltetia.universe.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.download.DownloadDispatcher;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.util.DownloadUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.ArrayList;

public class ListPreferenceView extends PreferenceView<ListPreferenceView.ListPreference> {
    /**
     * ListDialog overwrites this with each rebuilt value, so after a pick it holds the new
     * selection rather than the object passed to bind.
     */
    ListPreference preference;

    public ListPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListPreference preference) {
        super.bind(preference);
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on every tap, so it always lists the current preference's items
        // and selection.
        new ListDialog().show();
    }

    private class ListDialog implements AdapterView.OnItemClickListener {
        ListView listView;
        AlertDialog dialog;
        OptionAdapter adapter;

        public ListDialog() {
            // The context goes on the preference first because the list view, the dialog and row
            // inflation all read preference.context.
            preference.setContext(getContext());
            listView = new ListView(preference.context);
            listView.setOnItemClickListener(this);
            dialog = new AlertDialog.Builder(preference.context).setView(listView).create();
            // Tapping outside the dialog closes it and leaves the selection unchanged.
            dialog.setCanceledOnTouchOutside(true);
        }

        View.OnClickListener downloadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OPEN_ACTION reloads the app language with the target, which must be a
                // NetworkElement or the cast throws. Any other state casts the downloader to
                // DownloadDispatcher, applies the simultaneous-download setting to it and resumes
                // pending downloads.
                if (preference.state() == ListPreference.OPEN_ACTION) {
                    NetworkElement element = (NetworkElement) preference.getTarget();
                    AppUtils.reloadLanguage(getContext(), (NetworkElement) preference.getTarget());
                } else {
                    DownloadDispatcher downloadDispatcher = (DownloadDispatcher) FordManager.getInstance().getDownloader();

                    downloadDispatcher.setMaxConcurrent(AppUtils.getSimultaneousDownloads(getContext()));

                    DownloadUtils.resumePendingDownloads();
                }
            }

        };

        public void show() {
            // Copies the items into an array for the adapter, so items must have been set before
            // the dialog is shown.
            adapter = new OptionAdapter(preference.items().toArray(new Option[preference.items().size()]));
            listView.setAdapter(adapter);
            dialog.show();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions map straight onto the options array.
            Option option = (Option) adapter.getItem(position);
            preference = preference.toBuilder().setSelectedValue(option.value).build();
            applySelection();
            dialog.dismiss();
        }

        private void applySelection() {
            // defaultValue holds the value read from storage by builder, so an unchanged pick
            // stops here. With 2 stored, picking 2 writes nothing and runs no action, while
            // picking 3 goes on.
            if (preference.selectedValue() == preference.defaultValue()) {
                return;
            }
            // defaultValue moves to the new selection so the next pick is compared with what is
            // now stored. The context and click listener are set on the instance that build()
            // returns, because the next two lines read both from it.
            preference = preference.toBuilder().setDefaultValue(preference.selectedValue()).build().setContext(getContext()).setClickListener(downloadClickListener);
            // commit writes synchronously, so the new value is saved before the action below runs.
            PreferenceManager.getDefaultSharedPreferences(preference.context).edit().putInt(preference.key(), preference.selectedValue()).commit();
            // Passes a null view, which downloadClickListener never reads.
            preference.clickListener.onClick(null);
        }

        private class OptionAdapter extends BaseAdapter {
            Option[] options;

            public OptionAdapter(Option[] options) {
                this.options = options;
            }

            @Override
            public int getCount() {
                return options.length;
            }

            @Override
            public Object getItem(int position) {
                return options[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RowHolder vh;

                // Each row is inflated once and then reused through the RowHolder tag, so
                // findViewById runs only for new rows.
                if (convertView == null) {
                    convertView = LayoutInflater.from(preference.context).inflate(R.layout.preference_list_row, parent, false);
                    vh = new RowHolder();
                    vh.textView = (RtlTextView) convertView.findViewById(R.id.tv_text);
                    vh.radioButton = (RadioButton) convertView.findViewById(R.id.rb_state);
                    convertView.setTag(vh);
                } else {
                    vh = (RowHolder) convertView.getTag();
                }

                Option option = (Option) getItem(position);
                vh.textView.setText(option.label);

                // Every option whose value equals selectedValue is checked. A reused row is
                // unchecked explicitly so it cannot keep an earlier row's state.
                if (preference.selectedValue() == option.value) {
                    vh.radioButton.setChecked(true);
                } else {
                    vh.radioButton.setChecked(false);
                }


                return convertView;
            }

            private class RowHolder {
                RtlTextView textView;
                RadioButton radioButton;
            }
        }
    }

    public static class Option {
        String label;
        int value;

        public Option(String label, int value) {
            this.label = label;
            this.value = value;
        }
    }

    @AutoValue
    public static abstract class ListPreference extends PreferenceView.Preference<ListPreference> {
        public static int OPEN_ACTION = 1;
        public static int DOWNLOAD_ACTION = 2;
        public transient View.OnClickListener clickListener;

        public abstract ArrayList<Option> items();

        public abstract int defaultValue();

        public abstract int selectedValue();

        public abstract int state();

        public static TypeAdapter<ListPreference> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ListPreferenceView_ListPreference.GsonTypeAdapter(gson));
        }

        @Override
        public Element.ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        public ListPreference setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public static ListPreferenceBuilder builder(Context context, String key, int defaultValue) {
            // The stored int for key, or defaultValue when nothing is stored, becomes both
            // defaultValue and selectedValue, so the dialog opens with the saved choice checked.
            // The caller still sets the items and the state.
            int savedValue = readSavedValue(context, key, defaultValue);

            return new $$AutoValue_ListPreferenceView_ListPreference.Builder()
                    .setAtom(UniverseAtoms.listPreference)
                    .setKey(key)
                    .setDefaultValue(savedValue)
                    .setSelectedValue(savedValue);
        }

        private static int readSavedValue(Context context, String key, int defaultValue) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getInt(key, defaultValue);
        }

        public abstract ListPreferenceBuilder toBuilder();

        @AutoValue.Builder
        public static abstract class
        ListPreferenceBuilder extends PreferenceBuilder<
                ListPreferenceBuilder,
                ListPreference> {
            abstract ListPreferenceBuilder setDefaultValue(int value);

            abstract ListPreferenceBuilder setItems(ArrayList<Option> items);

            abstract ListPreferenceBuilder setSelectedValue(int value);

            abstract ListPreferenceBuilder setState(int state);
        }
    }
}
