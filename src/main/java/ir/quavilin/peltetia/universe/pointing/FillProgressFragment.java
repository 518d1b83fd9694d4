/*
 * Builds a list screen with a fill-progress header, title and subtitle texts, a list heading, an
 * optional receive-gift button, a luck-machine button and an optional invite toolbar item, all
 * filled from the model passed to bind. onViewCreated finds the views and makes the toolbar
 * transparent, and bind then fills them. Once the cover image finishes loading, whether it
 * succeeds or fails, and the next pre-draw pass runs, bind shows the tours that collectTours
 * queued. The tours list is shared by collectTours, showTours and getLocalTours. Each gift item in
 * the list gets a callback that asks the presenter to reload.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.core.referral.gift.GiftItem;
import ir.quavilin.peltetia.core.referral.gift.MachineLuckButton;
import ir.quavilin.peltetia.core.view.FillProgressView;
import ir.quavilin.peltetia.universe.MenuItemIcon;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.global.list.parallax.RecyclerParallaxHelper;
import ir.quavilin.peltetia.universe.global.list.tour.ListTourView;
import ir.quavilin.peltetia.universe.global.list.tour.LocalTourItem;
import ir.quavilin.peltetia.universe.global.list.tour.TourView;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Screen that shows a fill-progress header, a gift list and optional tours. The model is pushed in
 * by the presenter through bind, so views must be bound before any data arrives.
 */
public class FillProgressFragment extends ListFragment<FillProgressFragmentModel> {

	public static String TAG = "FillProgressFragment";

	/**
	 * Prefix for a per-tour-set preference key, which is this value plus ":" plus the tour set id.
	 * It is computed once at class load from the initial TAG, so reassigning TAG later does not
	 * change it.
	 */
	protected static final String showedToursKey = TAG + "showedLocalTours";
	private RtlTextView titleView;
	private RtlTextView subtitleView;
	private RtlTextView listTitleView;
	private RtlTextView receiveGiftView;
	private FrameLayout listLayout;
	/**
	 * -1 means the list's original bottom margin has not been captured yet. It is captured the
	 * first time the gift button is hidden and restored when the button shows again.
	 */
	private int listBottomMargin = -1;
	private MachineLuckButton machineLuckButton;
	private FillProgressView progressView;
	private NetworkElement.Basic inviteElement;
	MenuItemIcon inviteItem;

	private UniverseImageView coverImage;
	/**
	 * Filled by collectTours and drained by showTours. getLocalTours returns this same list, so
	 * callers see it empty after the tours are shown.
	 */
	private ArrayList<TourView> tours = new ArrayList<>();

	public static FillProgressFragment newInstance(Element element) {

		return TargetFragment.newInstance(new FillProgressFragment(), element);
	}

	@Override
	public ListPresenter newPresenter(NetworkElement element) {

		return new FillProgressPresenter(element.getUrl());
	}

	@Override
	public RecyclerParallaxHelper makeParallaxHelper() {

		// Returns null, so no parallax helper is made for this screen.
		return null;
	}

	@Override
	protected void addMenuItems(ToolbarView toolbar) {


	}

	@Override
	public void changeOrientation() {

		// The orientation is only requested when it differs, which avoids an extra request when
		// the activity is already portrait.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override
	public int getLayout() {

		return R.layout.fragment_fillprogress;
	}

	@Override
	public RecyclerView.ItemDecoration createItemDecoration() {

		return new DividerDecoration();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Views are looked up here and bind dereferences them, so a model bound before this
		// point would hit null fields.
		bindViews(view);
	}

	@Override
	public void bind(FillProgressFragmentModel model) {
		Log.d(TAG, "bind: ");
		super.bind(model);
		inviteElement = model.getInviteElement();
		attachGiftCallbacks(model);
		// The listener is set before coverImage.bind starts the load, so the callback is in place.
		// Both outcomes lead to the tours, so a failed image never blocks them.
		coverImage.setImageLoadListener(
				new com.squareup.picasso.Callback() {
					@Override
					public void onSuccess() {
						afterPreDraw(model.getTourSetId());
					}

					@Override
					public void onError(Exception e) {
						afterPreDraw(model.getTourSetId());

					}

				});


		coverImage.bind(model.getCover());
		// Each change to the update-center wrapper rewrites the title from the model's text value.
		UpdateCenterUtil.observe(this, model.getUpdateText().getWrapper(), wrapper -> {
			CommonUtils.setTextValue(titleView, model.getUpdateText());
			return null;
		});
		if (model.getFooterText() != null) {
			subtitleView.setVisibility(View.VISIBLE);
			UpdateCenterUtil.observe(this, model.getFooterText().getWrapper(), wrapper -> {

				CommonUtils.setTextValue(subtitleView, model.getFooterText());
				return null;
			});
		} else {
			subtitleView.setVisibility(View.GONE);
		}

		listTitleView.setText(model.getListTitle());

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so these
		// model colors must be in a form such as "#RRGGBB".
		listTitleView.setTextColor(Color.parseColor(model.getListTitleTextColor()));
		listTitleView.setBackgroundColor(Color.parseColor(model.getListTitleBackgroundColor()));
		progressView.bindModel(model.getProgress());
		if (model.getReceiveGift() != null) {
			receiveGiftView.setText(model.getReceiveGift().getTitle());
			receiveGiftView.setBackgroundColor(Color.parseColor(model.getReceiveGift().getBackgroundColor()));
			receiveGiftView.setTextColor(Color.parseColor(model.getReceiveGift().getTitleColor()));
			receiveGiftView.setOnClickListener(new IaTargetClickListener(model.getReceiveGift().getTarget()));
			receiveGiftView.setVisibility(View.VISIBLE);
			// The captured margin is put back only if one was saved earlier. Otherwise the layout
			// keeps the margin it was inflated with.
			if (listLayout != null && listBottomMargin >= 0) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listLayout.getLayoutParams();
				layoutParams.bottomMargin = listBottomMargin;
				listLayout.setLayoutParams(layoutParams);
			}
		} else {
			receiveGiftView.setVisibility(View.GONE);
			if (listLayout != null) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listLayout.getLayoutParams();
				// For example, if the layout has a bottom margin of 48, 48 is saved and the margin
				// is set to 0. A later bind that has a gift restores 48.
				if (listBottomMargin < 0) listBottomMargin = layoutParams.bottomMargin;
				layoutParams.bottomMargin = 0;
				listLayout.setLayoutParams(layoutParams);
			}
		}
		machineLuckButton.bind(model.getMachineLuckModel());
		// bind can run more than once, so the menu id is checked first to stop a second
		// invite item being added.
		if (model.getInviteElement() != null && !hasMenuItem(R.id.inviteUsers)) {
			inviteItem = new MenuItemIcon(getResources().getDrawable(R.drawable.ic_invite), getString(R.string.invite_friend), R.id.inviteUsers);
			getUsableToolbarProvider().getToolbar().addItem(inviteItem);
		}
		// showTours runs only at a pre-draw pass after bind returns, so tours queued here are in
		// place even if the image callback fires during coverImage.bind.
		collectTours(model);
	}

	// Waits until the cover is laid out before showing the tours.
	private void afterPreDraw(String tourId) {
		// The listener removes itself on its first call, so each image load shows the tours at
		// most once. Returning true lets that frame draw.
		coverImage.getViewTreeObserver().addOnPreDrawListener(

				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						coverImage.getViewTreeObserver().removeOnPreDrawListener(this);
						showTours(tourId);
						return true;
					}
				});
	}

	/**
	 * Shows the tours collected for the tour set over this page, once.
	 */
	private void showTours(String tourId) {
		// Returns early if the fragment is detached, there is no recycler, or nothing is queued. A
		// second bind for an already-shown set therefore does nothing here.
		if (getActivity() == null || getRecyclerView() == null || tours.isEmpty()) return;
		// The list is copied before clearing so that ListTourView gets its own list and the shared
		// one is empty for later calls.
		ArrayList<TourView> queued = new ArrayList<>(tours);
		tours.clear();
		new ListTourView(getActivity(), (ViewGroup) getView(), queued, new ArrayList<>(), getRecyclerView(), null).show();
	}

	// Tours of a tour set are collected only the first time it is shown.
	private void collectTours(FillProgressFragmentModel model) {
		// A null tour set id means no tours are collected. The preference flag is per set id, so
		// each set is collected once per install's preferences.
		if (model.getTourSetId() != null&&!AppStorage.getPreferences(getActivity()).getBoolean(showedToursKey + ":" + model.getTourSetId(), false)) {
			// Each candidate view is queued only when its flags contain the companion tour flag.
			if (model.getProgress().getFlags().contains2(ListTourView.getTourFlagForCompanion())) {
				tours.add(progressView);
			}
			if (model.getFooterText() != null && model.getFooterText().getFlags().contains2(ListTourView.getTourFlagForCompanion())) {
				tours.add(new LocalTourItem(model.getFooterText().getTourId(), subtitleView, (model.getFooterText().getTourDescriptor())));
			}
			if (model.getUpdateText() != null && model.getUpdateText().getFlags().contains2(ListTourView.getTourFlagForCompanion())) {
				tours.add(new LocalTourItem(model.getUpdateText().getTourId(), titleView, (model.getUpdateText().getTourDescriptor())));
			}
			if (model.getFlags().contains2(ListTourView.getTourFlagForCompanion())) {
				// The list-wide tour gets a fresh random id on every collection.
				tours.add(new LocalTourItem(UUID.randomUUID().toString(), getRecyclerView(), model.getTourDescription()));
			}
			// The flag is stored at collection time, before showTours runs, so later binds for
			// this set skip collection.
			AppStorage.getEditor(getActivity()).putBoolean(showedToursKey + ":" + model.getTourSetId(), true).apply();
		}
	}

	public void onItemsLoaded(List<? extends Element> elements, Element loadMoreElement) {


	}

	@Override
	public ArrayList<TourView> getLocalTours() {

		return tours;
	}

	/**
	 * Linear scan of the current toolbar items, comparing ids.
	 */
	public boolean hasMenuItem(int menuItemId) {
		for (ToolbarItem t : getUsableToolbarProvider()
				.getToolbar().getMenuItems()) {
			if (t.getId() == menuItemId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onItemClick(View view, int key) {
		// Only the invite item is handled here, and only when the model supplied an invite
		// element. Every other click goes to the superclass.
		if (view.getId() == R.id.inviteUsers && inviteElement != null) {
			IaTargetClickListener.handleTarget(view.getContext(), inviteElement);
			return true;
		}
		return super.onItemClick(view, key);
	}

	private void bindViews(View view) {

		listLayout = view.findViewById(R.id.fa_listLay);
		coverImage = view.findViewById(R.id.iv_cover);
		receiveGiftView = view.findViewById(R.id.tv_receiveGift);
		titleView = view.findViewById(R.id.tv_title);
		subtitleView = view.findViewById(R.id.tv_subtitle);
		listTitleView = view.findViewById(R.id.tv_listTitle);
		progressView = view.findViewById(R.id.progress);
		machineLuckButton = view.findViewById(R.id.cv_machineLuke);
		setupToolbar();
	}

	private void setupToolbar() {
		// The toolbar helper and shadow are turned off, and both the content view and the
		// container are set to color 0 (transparent) so the cover shows behind them.
		getUsableToolbarProvider().getHelper().setEnabled(false);
		getUsableToolbarProvider().setShadowEnabled(false);
		getUsableToolbarProvider().getToolbar().getContentView().setBackgroundColor(0);
		getUsableToolbarProvider().getContainer().setBackgroundColor(0);
	}


	/**
	 * Each GiftItem among the model's elements gets a new RefreshAction. Other element types are
	 * left alone.
	 */
	public void attachGiftCallbacks(FillProgressFragmentModel fragmentListModel) {
		for (Element e : fragmentListModel.getElements()) {
			if (e instanceof GiftItem) {
				((GiftItem) e).setProgressCallback(new RefreshAction());
			}
		}
	}

	/**
	 * Casts the presenter to ListPresenter and calls refresh, so a gift's progress callback
	 * reloads the whole screen's model.
	 */
	class RefreshAction implements Refreshable {
		@Override
		public void refresh() {
			((ListPresenter) getPresenter()).refresh();
		}
	}

	public interface Refreshable {
		void refresh();
	}

	public static class DividerDecoration extends ListFragment.ItemDivider {

		/**
		 * Each decoration instance holds its own gray drawable, and every divider uses it.
		 */
		private Drawable dividerDrawable = new ColorDrawable(Color.GRAY);


		@Override
		public Drawable getDrawable() {
			return dividerDrawable;
		}
	}

	/**
	 * Receive-gift button data read from keys "t", "tc" and "bc". Both color strings go straight
	 * to Color.parseColor in bind.
	 */
	@AutoValue
	public static abstract class ReceiveGift extends Element {

		@SerializedName("t")
		public abstract String getTitle();

		@SerializedName("tc")
		public abstract String getTitleColor();

		@SerializedName("bc")
		public abstract String getBackgroundColor();

		public static TypeAdapter<ReceiveGift> typeAdapter(Gson gson) {
			// Uses the element defaults and sets the element atom as the default atom.
			return Element.applyDefaultFlags(new $AutoValue_FillProgressFragment_ReceiveGift.ReceiveGiftTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
		}
	}
}
