/*
 * Builds the settings screen as one RecyclerView of preference rows grouped under three category
 * headers. The view is made in code; once a runnable posted from onViewCreated runs,
 * applyListPadding sets the top padding from the toolbar container and calls onPasswordChanged,
 * which fills a fresh ListAdapter from buildPreferences. Each row comes from a small factory
 * method that picks a builder, key and default, attaches the context, and wires a click or switch
 * listener to an action such as reloading the language, changing download concurrency, clearing
 * search history or copying the hashed device id. The recyclerView field links these steps and is
 * null before the view is created and after onDestroyView.
 */
package ir.quavilin.peltetia.universe.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.download.DownloadDispatcher;
import com.peltetia.lib.search.SearchDatabase;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.AppPreferences;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.core.model.DeviceInfo;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.core.util.DownloadUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.presenter.DividerItemDecoration;
import ir.quavilin.peltetia.universe.settings.ActionPreferenceView.ActionPreference;
import ir.quavilin.peltetia.universe.settings.CategoryPreferenceView.CategoryPreference;
import ir.quavilin.peltetia.universe.settings.ListPreferenceView.ListPreference;
import ir.quavilin.peltetia.universe.settings.PreferenceView.Preference;
import ir.quavilin.peltetia.universe.settings.SwitchPreferenceView.SwitchPreferenceChangeListener;
import ir.quavilin.peltetia.universe.settings.SwitchStateChangeHelper.LogoUpdateCountPreferenceHandler;
import ir.quavilin.peltetia.universe.settings.SwitchStateChangeHelper.ReplayNotificationPreference;
import ir.quavilin.peltetia.universe.settings.SwitchStateChangeHelper.RootInstallPreferenceHandler;
import ir.quavilin.peltetia.universe.settings.SwitchStateChangeHelper.SaveApkPreferenceHandler;
import ir.quavilin.peltetia.universe.settings.SwitchStateChangeHelper.UpdateNotificationPreferenceHandler;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TargetFragment, whose toolbar provider gives the title and top padding and whose current
 * element is the language row's target.
 */
public class SettingsFragment extends TargetFragment {


    /**
     * Set in onCreateContentView and cleared in onDestroyView; applyListPadding checks it for null
     * because it runs from a posted runnable that can fire after the view is gone.
     */
    RecyclerView recyclerView;

    public static SettingsFragment newInstance(Element element) {
        return TargetFragment.newInstance(new SettingsFragment(), element);
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built directly in code and is the whole content view returned to the base
        // fragment; the inflater is not used.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#ededed"));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        recyclerView.addItemDecoration(divider);
        // Vertical and not reversed, so rows appear top to bottom in the order buildPreferences
        // adds them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred with post so the padding and adapter are set on a later pass of the main loop,
        // after this callback returns; if the view is destroyed first, the runnable finds a null
        // field and does nothing.
        recyclerView.post(this::applyListPadding);

        // With no usable toolbar container the title is simply left unchanged.
        ToolbarContainer toolbarContainer = getUsableToolbarProvider();
        if (toolbarContainer != null) {
            toolbarContainer.getToolbar().setTitle(getResources().getString(R.string.settings));
        }
    }

    private void applyListPadding() {
        if (recyclerView == null) {
            return;
        }
        ToolbarContainer toolbarContainer = getUsableToolbarProvider();
        if (toolbarContainer != null) {
            // Top padding is whatever getMode returns on the container, other sides zero; without
            // a container the padding stays as it was, but the list is still filled below.
            recyclerView.setPadding(0, toolbarContainer.getMode(), 0, 0);
        }
        onPasswordChanged();
    }

    /**
     * Replaces the adapter with a new one holding every row from buildPreferences, so calling it
     * again rebuilds all rows from current state, for example adding or dropping the
     * reply-notification row. It uses recyclerView without a null check, so it must only run while
     * the view exists.
     */
    protected void onPasswordChanged() {
        ListAdapter adapter = new ListAdapter();
        adapter.addAll(buildPreferences());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private List<Preference> buildPreferences() {
        List<Preference> preferences = new ArrayList<>();
        // Rows are added in display order, each category header right before its rows; logUser
        // here returns a header row titled with the given string.
        preferences.add(logUser(getString(R.string.pref_category_general)));
        preferences.add(createLanguagePreference());
        preferences.add(createSaveApkPreference());

        preferences.add(logUser(getString(R.string.pref_category_updateAndDownload)));
        preferences.add(createAutoUpdatePreference());
        preferences.add(createSchedulesPreference());
        preferences.add(createSimultaneousDownloadsPreference());
        preferences.add(createLogoUpdateCountPreference());
        preferences.add(createRootInstallPreference());

        preferences.add(logUser(getString(R.string.pref_category_others)));
        // Optional row: if the user is logged out or the reply setting is off, the last group has
        // only the search-history and device-id rows.
        if (shouldShowReplyNotification()) {
            preferences.add(createReplyNotificationPreference());
        }
        preferences.add(createClearSearchHistoryPreference());
        preferences.add(createDeviceIdentifierPreference());

        return preferences;
    }

    private boolean shouldShowReplyNotification() {
        // Both must hold; the login check comes first, so the preference is only read for a
        // logged-in user.
        return IaUser.isLoggedIn() && AppPreferences.isReplyNotificationEnabled();
    }

    private ListPreference createLanguagePreference() {
        final String languageTitle = getString(R.string.pref_language_title);
        String languageDesc = getString(R.string.pref_language_description);
        ArrayList<ListPreferenceView.Option> langOption = new ArrayList<>();
        // Option values are 1 and 2 in the order listed, and the row carries them under the key
        // LANGUAGE.
        langOption.add(new ListPreferenceView.Option(getString(R.string.persian), 1));
        langOption.add(new ListPreferenceView.Option(getString(R.string.english), 2));
        // The casts are needed because the chained builder and setter calls return more general
        // types; the row targets the current element, uses the OPEN_ACTION state, and runs
        // onLanguageSelected when clicked.
        return ((ListPreference) ((ListPreference) ((ListPreference.ListPreferenceBuilder) ListPreference.builder(getContext(), "LANGUAGE", 1)
                .setDescription(languageTitle).setTitle(languageDesc)).setItems(langOption)
                .setTarget(getCurrentElement()).setState(ListPreference.OPEN_ACTION).build()).setContext(getContext()))
                .setClickListener(this::onLanguageSelected);
    }

    private void onLanguageSelected(View view) {
        // Assumes the current element is a NetworkElement; any other element type makes this cast
        // throw ClassCastException.
        AppUtils.reloadLanguage(getActivity(), ((NetworkElement) getCurrentElement()));
    }

    private ListPreference createSimultaneousDownloadsPreference() {
        String title = getString(R.string.pref_simultaneousDownloads);
        String desc = getString(R.string.pref_desc_simultaneousDownloads);
        ArrayList<ListPreferenceView.Option> langOption = new ArrayList<>();
        langOption.add(new ListPreferenceView.Option(getString(R.string.pref_simultaneousDownloads_one), 1));
        langOption.add(new ListPreferenceView.Option(getString(R.string.pref_simultaneousDownloads_two), 2));
        // Values run 1 to 4 in list order, so a value is the option's position rather than the
        // count its resource name suggests; the pref_simultaneousDownloads_eight option has value
        // 4.
        langOption.add(new ListPreferenceView.Option(getString(R.string.pref_simultaneousDownloads_four), 3));
        langOption.add(new ListPreferenceView.Option(getString(R.string.pref_simultaneousDownloads_eight), 4));
        return ((ListPreference) ListPreference.builder(getContext(), "SimultaneousDownloads", 1)
                .setItems(langOption).setDescription(title).setTitle(desc).setState(ListPreference.DOWNLOAD_ACTION)
                .build().setContext(getContext())).setClickListener(this::updateCountClicked);
    }

    /**
     * Reads the chosen setting back through AppUtils.getSimultaneousDownloads, sets it as the
     * downloader's concurrency limit, then resumes pending downloads so they start under the new
     * limit. The cast requires FordManager's downloader to be a DownloadDispatcher.
     */
    private void updateCountClicked(View view) {
        ((DownloadDispatcher) FordManager.getInstance().getDownloader())
                .setMaxConcurrent(AppUtils.getSimultaneousDownloads(getContext()));
        DownloadUtils.resumePendingDownloads();
    }

    private ActionPreference createSchedulesPreference() {
        final String title = getString(R.string.f_schedules_title);
        final String summary = getString(R.string.f_schedules_desc);
        return ((ActionPreference) ActionPreference.builder()
                .setDescription(title).setTitle(summary).setKey("").build().setContext(getContext()))
                .setListener(this::onSchedulesClick);
    }

    /**
     * Opens the schedules screen through a target request with the same title as the row.
     */
    private void onSchedulesClick() {
        NetworkElement networkElement = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.schedules).setUrl("")
                .setTitle(getString(R.string.f_schedules_title))
                .build();
        new TargetFragmentRequest(networkElement).execute();
    }

    private ActionPreference createClearSearchHistoryPreference() {
        final String title = getString(R.string.pref_clearSearchHistory);
        String summary = getString(R.string.pref_clearSearchHistoryDesc);
        return ((ActionPreference) ActionPreference.builder()
                .setDescription(title).setTitle(summary).setKey("").build().setContext(getContext())).setListener(this::clearSearchHistory);
    }

    private void clearSearchHistory() {
        // History is cleared before the toast, so the confirmation only appears after clearHistory
        // returns without throwing.
        SearchDatabase.getInstance(getContext()).clearHistory();
        CommonUtils.makeToastFromResId(getContext(), R.string.pref_clearSearchHistoryCleared).show();
    }

    private ActionPreference createDeviceIdentifierPreference() {
        final String title = getString(R.string.pref_deviceIdentifier);
        // The hashed Android ID is the row's text and is captured by the listener below, so the
        // copied value is the one computed when the row was built.
        final String summary = DeviceInfo.getHashedAndroidId();
        return ((ActionPreference) ActionPreference.builder()
                .setDescription(title).setTitle(summary).setKey("").build().setContext(getContext()))
                .setListener(() -> copyDeviceIdentifier(summary));
    }

    private void copyDeviceIdentifier(String summary) {
        CommonUtils.copyToClipboard(summary, "deviceIdentifier");
        CommonUtils.makeToastFromResId(getContext(), R.string.textCopied).show();
    }

    /**
     * Key REPLY_NOTIFICATION, on by default; this row is only built when
     * shouldShowReplyNotification is true.
     */
    private SwitchPreferenceChangeListener createReplyNotificationPreference() {
        final String title = getString(R.string.pref_comment_reply_notification_title);
        final String summary = getString(R.string.pref_comment_reply_notification_desc);
        return ((ReplayNotificationPreference) ReplayNotificationPreference.builder()
                .setDescription(title).setTitle(summary).setKey("REPLY_NOTIFICATION").setDefaultValue(true)
                .build()).setContext(getContext());
    }

    private SwitchPreferenceChangeListener createAutoUpdatePreference() {
        final String title = getString(R.string.pref_auto_update_title);
        String summary = getString(R.string.pref_auto_update_desc);
        // Key SYNC_APPS, on by default; toggling it reschedules the app sync job through
        // UpdateNotificationPreferenceHandler.
        return ((UpdateNotificationPreferenceHandler) UpdateNotificationPreferenceHandler.builder()
                .setDescription(title).setTitle(summary).setKey("SYNC_APPS").setDefaultValue(true)
                .build()).setContext(getContext());
    }

    private SwitchPreferenceChangeListener createSaveApkPreference() {
        final String title = getString(R.string.pref_save_apk_title);
        // Two-line summary: the description, a line break, then the current download folder path,
        // read when the list is built, so a later folder change shows only after a rebuild. Key
        // keepApk, off by default.
        String summary = getString(R.string.pref_save_apk_desc) + "\n" +
                FordManager.getInstance().getSettings().getDownloadFolder().getPath();
        return ((SaveApkPreferenceHandler) SaveApkPreferenceHandler.builder()
                .setDescription(title).setTitle(summary).setKey("keepApk").setDefaultValue(false)
                .build()).setContext(getContext());
    }

    private SwitchPreferenceChangeListener createLogoUpdateCountPreference() {
        final String title = getString(R.string.pref_logoUpdateCountTitle);
        String summary = getString(R.string.pref_logoUpdateCountDesc);
        // Key LogoUpdateCount, on by default; toggling it refreshes the badge through
        // LogoUpdateCountPreferenceHandler.
        return ((LogoUpdateCountPreferenceHandler) LogoUpdateCountPreferenceHandler.builder()
                .setDescription(title).setTitle(summary).setKey("LogoUpdateCount").setDefaultValue(true)
                .build()).setContext(getContext());
    }

    private SwitchPreferenceChangeListener createRootInstallPreference() {
        final String title = getString(R.string.pref_rootInstallTitle);
        String summary = getString(R.string.pref_rootInstallDesc);
        // Key rootInstall, off by default; turning it on is undone by RootInstallPreferenceHandler
        // unless root is both present and granted.
        return ((RootInstallPreferenceHandler) RootInstallPreferenceHandler.builder()
                .setDescription(title).setTitle(summary).setKey("rootInstall").setDefaultValue(false)
                .build()).setContext(getContext());
    }

    /**
     * Builds a category header row that carries only a title, with no key or listener.
     */
    private CategoryPreference logUser(String category) {
        return CategoryPreference.builder().setTitle(category).build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a posted applyListPadding that runs later returns early instead of touching a
        // destroyed view.
        recyclerView = null;
    }

    @Override
    protected ToolbarItem getSearchMenuItem() {
        return null;
    }

}
