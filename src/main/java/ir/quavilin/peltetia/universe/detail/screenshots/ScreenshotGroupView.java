/*
 * Shows a horizontal strip of screenshots and acts as the presenter for each ScreenshotView in it.
 * onFinishInflate wires up the RecyclerView and a loading indicator, and bind fills the adapter
 * from a Screenshots model. Each child calls back into openLargeView on a tap, and into
 * onScreenshotError when its image load ends, which stops the indicator. The Screenshots value
 * type, with its Gson adapter and builder, is declared here too, and both are preset to the
 * screenshotGroup atom.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlFrameLayout;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.base.DataHolderActivity;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.screenshots.large.ScreenShotsLargeActivity;

import java.util.List;

public class ScreenshotGroupView extends RtlFrameLayout implements ViewHolder<ScreenshotGroupView.Screenshots>, ContextAware {
    /**
     * adapter and loader are created in onFinishInflate (except in edit mode), so bind,
     * stopLoading and setContext need inflation to have finished first.
     */
    private ListAdapter adapter;
    private LoadingController loader;
    /**
     * The last bound model: its id lets bind skip a rebind, and its list gives the positions for
     * the large view.
     */
    private Screenshots screenshots;

    public ScreenshotGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skips the setup in the layout editor, where the host activity is not a DataHolderActivity and
        // the casts below would fail.
        if (isInEditMode()) return;

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_screenshots);
        adapter = new ScreenshotAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setFocusableInTouchMode(false);
        // Shares the activity's view pool; the cast assumes this view is always inflated inside a
        // DataHolderActivity.
        recyclerView.setRecycledViewPool(((DataHolderActivity) getContext()).getSharedViewPool());
        // The third argument is reverseLayout, taken from RtlUtils.isRtl(), so in right-to-left
        // mode the order of items along the row is reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl()));

        // The indicator shows at once and stays until a child reports back through
        // onScreenshotError.
        loader = new LoadingController(getContext(), getVhLoader());
        loader.showLoading();
    }

    /**
     * Builds the loading holder around the v_loading view, with a gray bar and sizes taken from
     * the detail_screenshots dimension resources.
     */
    private LoadingController.LoadingViewHolder getVhLoader() {
        LoadingController.LoadingViewHolder loadingViewHolder = new LoadingController.LoadingViewHolder(findViewById(R.id.v_loading), -1);
        loadingViewHolder.progressWheel.setBarColor(Color.GRAY);
        loadingViewHolder.setProgressSize((int) getResources().getDimension(R.dimen.detail_screenshots_progress_size));
        loadingViewHolder.progressWheel.setBarWidth((int) getResources().getDimension(R.dimen.detail_screenshots_progress_bar_size));
        return loadingViewHolder;
    }

    public void stopLoading() {
        loader.stopLoading();
    }

    /**
     * Ignores a null model and any model whose id matches the one already shown, so a repeated
     * bind neither resets the list nor restarts loading. Otherwise it stores the model, shows the
     * indicator again and replaces the adapter's items with the model's screenshots.
     */
    @Override
    public void bind(Screenshots model) {
        if (model == null) return;
        if (screenshots != null && screenshots.getId().equals(model.getId())) return;

        this.screenshots = model;
        loader.showLoading();

        adapter.clear();
        adapter.addAll(model.screenshots());
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the large viewer at the tapped screenshot's position, found by comparing imageUrl
     * values in the last bound model. The loop does not stop at a match, so the last equal URL
     * wins: for URLs [a, b, a] and a tapped a, position is 2. With no match the viewer opens at 0.
     */
    public void openLargeView(ScreenshotView.Screenshot screenshot) {
        List<ScreenshotView.Screenshot> screenshots = ScreenshotGroupView.this.screenshots.screenshots();
        int position = 0;
        for (int i = 0; i < screenshots.size(); i++) {
            if (screenshots.get(i).imageUrl().equals((screenshot.imageUrl()))) {
                position = i;
            }
        }

        getContext().startActivity(ScreenShotsLargeActivity.createIntent(getContext(), this.screenshots, position));
    }

    /**
     * Child views call this after a load ends with either result, and any single call stops the
     * group's indicator.
     */
    public void onScreenshotError(ScreenshotView.Screenshot screenshot) {
        stopLoading();
    }

    /**
     * Passes the context on to the adapter, which exists only once onFinishInflate has run.
     */
    @Override
    public void setContext(Object context) {
        adapter.setContext(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Sets this group as presenter before the base binding runs, so the ScreenshotView already has
     * a presenter when its bind attaches click handlers and starts loading. Every holder bound
     * here is cast to ScreenshotView.
     */
    private class ScreenshotAdapter extends ListAdapter {
        @Override
        public void bindView(ViewHolder viewHolder, Atom settings, Object item) {
            ScreenshotView screenshotView = (ScreenshotView) viewHolder;
            screenshotView.setPresenter(ScreenshotGroupView.this);
            super.bindView(viewHolder, settings, item);
        }
    }
    
    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        public SpacingDecoration() {
            
        }

        /**
         * Adds horizontal gaps of UiConstants.DP_2 (s): the first item gets one only on the left,
         * the last only on the right, and the others on both sides. With three items the offsets
         * are (s,0), (s,s) and (0,s), so each gap between items is s wide; between two middle
         * items the gap is 2s.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spacing = UiConstants.DP_2;
            int position = parent.getChildAdapterPosition(view);
            // A single item matches position 0 first, so it gets only the left gap.
            if (position == 0) {
                outRect.set(spacing, 0, 0, 0);
            } else if (position == adapter.getItemCount() - 1) {
                outRect.set(0, 0, spacing, 0);
            } else {
                outRect.set(spacing, 0, spacing, 0);
            }
            
        }
    }

    @AutoValue
    public static abstract class Screenshots extends Element {
        /**
         * Returns the AutoValue builder, so generic Element code gets a builder for this concrete
         * type.
         */
        @Override
        public ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        /**
         * Gson adapter for the group, with default flags applied and the atom preset to
         * UniverseAtoms.screenshotGroup through setAtom.
         */
        public static TypeAdapter<Screenshots> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ScreenshotGroupView_Screenshots.ScreenshotsTypeAdapter(gson))
                    .setAtom(UniverseAtoms.screenshotGroup);
        }

        /**
         * New builders start with the atom already set to screenshotGroup, and callers set the
         * remaining fields.
         */
        public static ScreenshotsBuilder builder() {
            return new $$AutoValue_ScreenshotGroupView_Screenshots.ScreenshotsBuilder()
                    .setAtom(UniverseAtoms.screenshotGroup);
        }

        public abstract List<ScreenshotView.Screenshot> screenshots();

        public abstract ScreenshotsBuilder toBuilder();

        @AutoValue.Builder
        public static abstract class ScreenshotsBuilder extends Element.ElementBuilder<ScreenshotsBuilder, Screenshots> {
            public abstract ScreenshotsBuilder setScreenshots(List<ScreenshotView.Screenshot> screenshots);
        }
    }
}
