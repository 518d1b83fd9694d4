/*
 * Wraps the search bar's text field, search and voice buttons and navigation icon. It reports
 * typing, submits and close requests to one SearchToolbarListener, which SearchCompletionFragment
 * registers. A dirty flag, set by each text change and cleared by a submit, keeps the same text
 * from being submitted twice in a row. Each submit stores the text in SearchDatabase before
 * notifying the listener. Voice search starts through the fragment given to setFragment, so its
 * result returns to that fragment's onActivityResult.
 */
package com.peltetia.lib.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.toolbar.layout.ToolbarView;

import java.util.Locale;

public class SearchToolbar extends ToolbarView {

    private SearchToolbarListener listener;
    /**
     * Set true by every text change. submitSearch requires it and clears it after a submit.
     */
    private boolean dirty;
    private EditText searchInput;

    private Fragment fragment;
    SearchToolbar(View contentView) {
        super(contentView);

        searchInput = (EditText) contentView.findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnEditorActionListener(new EditorActionHandler());

        ImageView search = (ImageView) contentView.findViewById(R.id.iv_search);
        ImageView voice = (ImageView) contentView.findViewById(R.id.iv_voice);


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch();
            }
        });

        // Non-empty text is cleared first. The search closes only when the field is already empty,
        // matching the close and back icons that updateNavIcon shows.
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    if (listener != null) listener.onSearchClosed();
                } else {
                    setSearchText("");
                }
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * setFragment must have been called first. Request code 9 must match the check in the
     * fragment's onActivityResult.
     */
    private void startVoiceSearch() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            // Locale.toString gives forms such as fa or fa_IR. The localized prompt is chosen only
            // when the whole string equals fa, ignoring case, so fa_IR gets the English one.
            String speechLanguage = Locale.getDefault().toString();
            String prompt = speechLanguage.equalsIgnoreCase("fa") ? "\u0644\u0637\u0641\u0627\u064b \u0628\u06af\u0648 \u0686\u06cc \u0645\u06cc\u062e\u0648\u0627\u06cc\u061f" : "Please try to say what you want!";
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLanguage);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, speechLanguage);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);

            fragment.startActivityForResult(intent, 9);

        } catch (ActivityNotFoundException ex) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox"));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox"));
                fragment.startActivity(intent);
            }
        }
    }

    public void addClickListener(SearchToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * setText fires the text watcher, so setting a title marks the toolbar dirty and reports a
     * text change just as typing does.
     */
    @Override
    public void setTitle(String title) {
        searchInput.setText(title);
    }

    public void setSearchText(String text) {
        searchInput.setText(text);
    }

    public EditText getSearchInput() {
        return searchInput;
    }

    /**
     * Returns early unless the text changed since the last submit and is non-empty. getInstance
     * with the view's context opens the database if no other code has opened it yet.
     */
    public void submitSearch() {
        if (!dirty) return;

        final String searchText = searchInput.getText().toString();
        if (searchText.length() == 0) return;

        SearchDatabase.getInstance(getContentView().getContext()).insert(new SearchQuery(searchText));

        if (listener != null) listener.onSearchSubmitted(searchText);
        hideKeyboard(searchInput.getContext(), searchInput);
        dirty = false;
    }

    private void hideKeyboard(final Context context, final EditText editor) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /**
     * An empty field shows the back arrow for the layout direction and restores the hint. Any text
     * shows the close icon, which the navigation handler uses to clear the field.
     */
    private void updateNavIcon(boolean isEmpty) {
        if (isEmpty) {
            setNavigationIcon(RtlUtils.isRtl() ? R.drawable.ic_back_right_grey : R.drawable.ic_back_left_grey);
            searchInput.setHint(R.string.searchHint);

        } else {
            setNavigationIcon(R.drawable.ic_close_grey600_24dp);
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dirty = true;
            final String query = String.valueOf(s);
            updateNavIcon(query.length() == 0);
            if (listener != null) {
                // The second value is the new length minus the number of replaced characters.
                // Typing c after ab gives 3 - 0 = 3, and deleting c from abc gives 2 - 1 = 1.
                listener.onSearchTextChanged2(query, s.length() - before);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface SearchToolbarListener {
        void onSearchTextChanged2(String text, int changeInLength);
        void onSearchSubmitted(String query);
        void onSearchClosed();
    }

    private class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles only the keyboard's search action. Returning false for any other action lets
            // the default handling run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch();
                return true;
            }
            return false;
        }
    }
}
