/*
 * Shows a Division as swipeable tab pages, with a tab strip in the toolbar. When the fragment is
 * selected, the presenter loads the Division and calls bind. bind builds a pager adapter over the
 * ordered tabs, wires the tab layout to the pager and reveals the tabs in the toolbar wrapper.
 * currentItem tracks the selected page across binds and configuration changes: it is restored from
 * saved state, taken from the Division's default when unset, and updated by the page listener.
 * tabLayout comes from the toolbar and viewPager from the content view, so both must exist before
 * bind runs.
 */
package ir.quavilin.peltetia.universe.global.division;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.tabs.RtlTabLayout;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.misc.updatecount.UpdateCountMenuItem;
import ir.quavilin.peltetia.universe.presenter.PresenterFragment;

import java.util.List;

public class DivisionFragment extends PresenterFragment<DivisionPresenter> implements ViewHolder<Division> {

	private static String logTag = "DivisionFragment ";
	private RtlTabLayout tabLayout;
	private ViewPager viewPager;
	private LoadingController loadingController;
	private int currentItem;
	private PageChangeListener pageChangeListener;

	public static DivisionFragment newInstance(NetworkElement element) {
		return TargetFragment.newInstance(new DivisionFragment(), element);
	}

	@Override
	protected ToolbarContainer makeToolbarProvider(LayoutInflater inflater, ViewGroup container) {
		return createToolbarProvider(inflater, container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPresenterFactory(this::createPresenter);
		// -1 means no page has been chosen yet, so bind falls back to the Division's default tab.
		currentItem = -1;
		if (savedInstanceState != null) {
			currentItem = savedInstanceState.getInt("current_item", -1);
		}
	}

	private DivisionPresenter createPresenter() {
		return new DivisionPresenter((NetworkElement) getElement());
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_division_u, container, false);
	}

	@Override
	public void onContentViewCreated(View view, Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.vp_tabs);
		loadingController = new LoadingController(getActivity(),
				new LoadingController.LoadingViewHolder(view.findViewById(R.id.v_loading),
						UiConstants.getBackgroundColor()));
		// The loading view stays up until selectCurrentTab stops it or an error message replaces
		// it.
		loadingController.showLoading();
	}

	@Override
	protected void setAsSelected() {
		// Loading waits until the fragment is selected rather than starting when its view is
		// created.
		getPresenter().load();
	}

	@Override
	public void bind(Division data) {
		if (data == null) {
			return;
		}
		List<NetworkElement.Basic> tabs = data.getOrderedTabs();

		DivisionPagerAdapter pagerAdapter;
		// The listener from a previous bind is removed before a new one is added.
		if (pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		pageChangeListener = new PageChangeListener();
		viewPager.addOnPageChangeListener(pageChangeListener);
		// A restored or user-chosen page wins over the default tab, so rebinding after rotation
		// keeps the page the user was on.
		if (currentItem == -1) {
			currentItem = data.getDefaultTabIndex();
		}
		pagerAdapter = new DivisionPagerAdapter(getChildFragmentManager(), tabs);
		viewPager.setAdapter(pagerAdapter);
		Log.d(logTag, "bind: currentItem=" + currentItem);
		viewPager.setCurrentItem(currentItem);
		// setupWithViewPager creates the tabs from the adapter's page titles, so the custom tab
		// views can only be applied after this call.
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(R.layout.fragment_division_tab);
			}
		}

		((DivisionToolbarWrapper) getUsableToolbarProvider().getContainer()).showTabs();
		// Selecting the tab and stopping the loading view are queued to run after the tab strip's
		// pending work on the UI thread.
		tabLayout.post(() -> {
			selectCurrentTab();
		});
	}

	private void selectCurrentTab() {
		// The posted task may run after onDestroyView has cleared the views, in which case it does
		// nothing.
		if (tabLayout != null) {
			TabLayout.Tab tab = tabLayout.getTabAt(currentItem);
			if (tab != null) {
				tab.select();
			}
			loadingController.stopLoading();
		}
	}

	@Override
	public View getView() {
		return super.getView();
	}

	public void showLoading() {
		loadingController.showLoading();
	}

	public void showError(Exception e) {
		loadingController.showMessage(ErrorUtils.getErrorMessage(e), getString(R.string.retry), null,
				ErrorUtils.getErrorIcon(e), this::onRetryClicked);
	}

	private void onRetryClicked(ILoading.LoadingButton button) {
		showLoading();
		getPresenter().retry();
	}

	protected ToolbarContainer createToolbarProvider(LayoutInflater inflater, ViewGroup container) {
		// tabLayout is captured from the wrapper here, which is why it exists before bind. Fixed
		// tab mode is used only for the basicElement56 atom; every other atom gets scrollable
		// tabs.
		DivisionToolbarWrapper wrapper = (DivisionToolbarWrapper) inflater.inflate(R.layout
						.fragment_division_toolbar_wrapper, container,
				false);
		tabLayout = wrapper.getTlTabs();
		tabLayout.setTabGravity(RtlTabLayout.GRAVITY_FILL);
		if (UniverseAtoms.basicElement56.equals(getElement().getAtom())) {
			tabLayout.setTabMode(RtlTabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(RtlTabLayout.MODE_SCROLLABLE);
		}
		ToolbarContainer provider = new ToolbarContainer(wrapper);
		provider.setMenuIconStyle(AppUtils.getLanguage().lang.equals(Language.PERSIAN.lang));

		return provider;
	}

	@Override
	protected void addMenuItems(ToolbarView toolbar) {
		Atom elementType = getElement().getAtom();
		// For these two atoms, the search and update-count items are added in reverse order in
		// right-to-left layouts.
		if (UniverseAtoms.basicElement85.equals(elementType) || UniverseAtoms.basicElement84.equals(elementType)) {
			if (RtlUtils.isRtl()) {
				toolbar.addItem(createSearchItem());
				toolbar.addItem(new UpdateCountMenuItem());
			} else {
				toolbar.addItem(new UpdateCountMenuItem());
				toolbar.addItem(createSearchItem());
			}
		} else {
			super.addMenuItems(toolbar);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pager's own position, which onCreate reads back into currentItem.
		if (viewPager != null) {
			outState.putInt("current_item", viewPager.getCurrentItem());
		}
	}

	public boolean isCurrentPage(Fragment fragment) {
		return fragment == getPageFragment(currentItem);
	}

	private Fragment getPageFragment(int currentItem) {
		// FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager id>:<item
		// id>, and the item id defaults to the position. This lookup therefore finds the fragment
		// already created for that position, or returns null.
		String tag = "android:switcher:" + R.id.vp_tabs + ":" + currentItem;
		Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the view references so the fragment does not hold on to the destroyed view
		// hierarchy; the posted selection checks for this.
		tabLayout = null;
		viewPager = null;
		loadingController = null;
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		private boolean dragging;

		@Override
		public void onPageSelected(int i) {
			// Records that a page change happened, so the next idle scroll state notifies the
			// page.
			dragging = true;
			currentItem = i;
		}

		@Override
		public void onPageScrollStateChanged(int i) {
			// State 0 is ViewPager.SCROLL_STATE_IDLE. Once scrolling settles after a selection,
			// the page at currentItem is told it was selected, if it is a TargetFragment.
			if (dragging && i == 0) {
				Fragment pageFragment = getPageFragment(currentItem);
				if (pageFragment instanceof TargetFragment) {
					((TargetFragment) pageFragment).onFragmentSelected();
				}
			}
		}

		@Override
		public void onPageScrolled(int pagerPosition, float positionOffset, int positionOffsetPixels) {

		}
	}
}
