/*
 * Builds a settings screen as a plain ListView of preference rows, with no content fragment.
 * createContentView makes the list, and onCreate fills it through setUpList, which needs listView
 * to exist already. A PrefAdapter turns six preference objects into rows. The switch, language and
 * choice preferences get this activity as their listener, so changes come back through the choice,
 * option and switch callbacks. Those callbacks compare preference keys and then reset download
 * settings, reapply the locale or reschedule app sync. The key strings used to build each
 * preference must match the strings these callbacks test.
 */
package ir.quavilin.peltetia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import ir.peltetia.common.AppFragment;
import ir.peltetia.common.RootChecker;
import ir.peltetia.prefs.PrefAdapter;
import ir.peltetia.prefs.item.ButtonPref;
import ir.peltetia.prefs.item.ChoiceOption;
import ir.peltetia.prefs.item.LanguagePref;
import ir.peltetia.prefs.item.MultiChoicePref;
import ir.peltetia.prefs.item.SwitchPref;
import ir.peltetia.prefs.listener.PrefChangeCallback;
import ir.peltetia.prefs.listener.PrefChangeListener;
import ir.peltetia.prefs.listener.PrefClickListener;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appmanager.receiver.AppSyncReceiver;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.core.util.LocaleHelper;
import ir.quavilin.smartdownload.DownloadManager;
import ir.quavilin.smartdownload.settings.DownloadSettings;

import java.util.ArrayList;

public class SettingsActivity extends ir.quavilin.peltetia.core.activity.BaseActivity
		implements PrefChangeCallback, PrefChangeListener, PrefClickListener {
	
	/**
	 * Created in createContentView and later given the adapter and a header in setUpList.
	 */
	ListView listView;
	PrefAdapter adapter;

	@Override
	public AppFragment getContentFragment() {
		return createFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getToolbar().setBackButtonEnabled(true);
		getToolbar().setTitle(getString(R.string.settings));

		setUpList();
	}

	@Override
	protected View createContentView() {
		// Both side paddings use the medium dimension. The top padding uses the action bar size,
		// leaving that much room above the rows.
		int padding = (int) getResources().getDimension(R.dimen.medium);
		listView = new ListView(this);
		listView.setPadding(padding, (int) getResources().getDimension(R.dimen.actionBarSizePelteTia), padding, 0);
		// A transparent divider with a set height shows up as an empty gap between rows.
		listView.setDivider(getResources().getDrawable(android.R.color.transparent));
		listView.setDividerHeight((int) getResources().getDimension(R.dimen.small_large));
		listView.setBackgroundColor(getResources().getColor(R.color.background));
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		return listView;
	}

	public BaseFragment createFragment() {
		return null;
	}

	/**
	 * Paired with createFragment returning null, so the base activity shows only the list built in
	 * createContentView.
	 */
	@Override
	protected boolean hasContentFragment() {
		return false;
	}

	/**
	 * Rows appear in the order they are added: language, auto update, keep APK, simultaneous
	 * downloads, clear history, root install.
	 */
	private void setUpList() {
		ArrayList list = new ArrayList<>();

		list.add(createLanguagePref());

		list.add(createAutoUpdatePref());

		list.add(createKeepApkPref());

		list.add(createSimultaneousDownloadsPref());

		list.add(createClearHistoryPref());

		list.add(createRootInstallPref());

		adapter = new PrefAdapter(this, listView);
		adapter.setItems(list);
		// The header view is added before setAdapter, because older ListView versions reject
		// addHeaderView after an adapter is set.
		addHeaderPadding();
		listView.setAdapter(adapter);
	}

	private void addHeaderPadding() {
		View paddingView = new View(this);
		paddingView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.settings_paddingTop));
		listView.addHeaderView(paddingView);
	}

	SwitchPref createAutoUpdatePref() {
		Bitmap onSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_update_active);
		Bitmap offSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_update_deactive);

		String title = getString(R.string.pref_auto_update_title);
		String desc = getString(R.string.pref_auto_update_desc);
		return new SwitchPref(this, onSwitch, offSwitch, title, desc, "SYNC_APPS", true, this);
	}

	SwitchPref createKeepApkPref() {
		Bitmap onSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_active);
		Bitmap offSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_deactive);

		String title = getString(R.string.pref_save_apk_title);
		// The description gets a line break and then the download directory path, so the user can
		// see where kept APK files go.
		String desc = getString(R.string.pref_save_apk_desc) + '\n' + DownloadManager.getInstance().getDownloadDir().getPath();
		return new SwitchPref(this, onSwitch, offSwitch, title, desc, "keepApk", false, this);
	}

	/**
	 * Reuses the save icons from the keep-APK switch.
	 */
	SwitchPref createRootInstallPref() {
		Bitmap onSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_active);
		Bitmap offSwitch = BitmapFactory.decodeResource(getResources(), R.drawable.ic_save_deactive);

		String title = getString(R.string.pref_rootInstallTitle);
		String desc = getString(R.string.pref_rootInstallDesc);
		return new SwitchPref(this, onSwitch, offSwitch, title, desc, "rootInstall", false, this);
	}

	LanguagePref createLanguagePref() {
		String title = getString(R.string.pref_language_title);
		String description = getString(R.string.pref_language_description);
		String firstOption = getString(R.string.persian);
		String secondOption = getString(R.string.english);

		return new LanguagePref(this, title, description,
				"LANGUAGE", firstOption, secondOption,
				true, this);
	}

	/**
	 * The labels name one, two, four and eight downloads, but the stored values are 1 to 4.
	 * Picking the "four" label therefore gives value 3, an ordinal rather than the count.
	 */
	MultiChoicePref createSimultaneousDownloadsPref() {
		String title = getString(R.string.pref_simultaneousDownloads);
		String desc = getString(R.string.pref_desc_simultaneousDownloads);

		ArrayList<ChoiceOption> choices = new ArrayList<>();
		choices.add(new ChoiceOption(getString(R.string.pref_simultaneousDownloads_one), 1));
		choices.add(new ChoiceOption(getString(R.string.pref_simultaneousDownloads_two), 2));
		choices.add(new ChoiceOption(getString(R.string.pref_simultaneousDownloads_four), 3));
		choices.add(new ChoiceOption(getString(R.string.pref_simultaneousDownloads_eight), 4));

		return new MultiChoicePref(this, title, desc, "SimultaneousDownloads", choices, 1, this);
	}

	ButtonPref createClearHistoryPref() {
		String title = getString(R.string.pref_clearSearchHistory);
		String desc = getString(R.string.pref_clearSearchHistoryDesc);
		return new ButtonPref(this, title, desc, "clearSearchHistory", new ClearHistoryAction(this));
	}

	@Override
	public void onChoiceSelected(String key, int value) {
		// Only the simultaneous-downloads key causes work here. Settings are reset first, then the
		// download queue is updated for the new choice.
		if (key.equals("SimultaneousDownloads")) {
			DownloadSettings.reset();
			DownloadManager.getInstance().updateQueue();
		}
	}

	@Override
	public void onFirstOptionSelected(String preferenceTitle) {
		// Either language option reapplies the locale and restarts the activity, so setUpList runs
		// again and builds the rows with strings in the new language.
		if (preferenceTitle.equals("LANGUAGE")) {
			LocaleHelper.applyLocale(this);
			restartActivity();
		}
	}

	@Override
	public void onSecondOptionSelected(String preferenceTitle) {
		if (preferenceTitle.equals("LANGUAGE")) {
			LocaleHelper.applyLocale(this);
			restartActivity();
		}
	}

	@Override
	public void onSwitchOn(String prefName) {
		switch (prefName) {
			case "rootInstall":
				// If root is not available, the user gets a long toast and root install is set
				// back to false. Nothing in this method redraws the switch row.
				if (!RootChecker.isRootAvailable()) {
					Toast.makeText(this, getString(R.string.pref_rootNotAvailable), Toast.LENGTH_LONG).show();
					LocaleHelper.setRootInstall(false);
				}
				break;
			// Turning sync on or off makes the same reschedule call.
			case "SYNC_APPS":
				AppSyncReceiver.reschedule(this);
				break;
		}
	}

	/**
	 * Only SYNC_APPS reacts to being switched off. Keys such as keepApk and rootInstall do nothing
	 * here.
	 */
	@Override
	public void onSwitchOff(String prefName) {
		switch (prefName) {
			case "SYNC_APPS":
				AppSyncReceiver.reschedule(this);
				break;
		}
	}
}
