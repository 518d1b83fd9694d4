/*
 * Large variant of the cover-app infinite row. It reuses the small view's binding and item
 * offsets, reads its grid size from an integer resource, and hides the title after binding. It
 * also leaves the cover image's scale type untouched. Its adapter list starts with a null
 * placeholder ahead of the model's elements, and the private adapter turns that null into a
 * separate view type, so position 0 renders differently from the app cells.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;

import java.util.ArrayList;
import java.util.List;

public class InfiniteCoverAppLargeView extends InfiniteCoverAppSmallView {

	public InfiniteCoverAppLargeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getAppChildCount() {
		return getResources().getInteger(R.integer.app_grid_large_count);
	}

	@Override
	public void bindApp(InfiniteCoverApp app) {
		super.bindApp(app);
		// Runs after super.bindApp, which may have set the title text, so the title ends hidden
		// whatever the model holds.
		titleText.setVisibility(View.GONE);
	}

	@Override
	protected ListAdapter getAdapter() {
		return new LargeAdapter();
	}

	@Override
	protected List getAdapterItems(Infinite model) {
		return buildElements((InfiniteCoverApp) model);
	}

	protected List<Element> buildElements(InfiniteCoverApp model) {
		List<Element> integers = new ArrayList<>();
		// The null at index 0 is the marker LargeAdapter checks; with three model elements the
		// list holds four items and the apps sit at positions 1 to 3.
		integers.add(0, null);//infinite
		integers.addAll(model.getElements());
		return integers;
	}

	/**
	 * Overridden so the center-crop that the parent's bindViews applies is not set for this
	 * layout.
	 */
	@Override
	protected void configureImage() {
		// do nothing
	}

	@Override
	public void bindInfinite(Infinite model) {
		bindApp((InfiniteCoverApp) model);
	}

	private class LargeAdapter extends SmallAppAdapter {
		@Override
		public int getItemViewType(int position) {
			// A null element only comes from the placeholder that buildElements inserts; every
			// other element keeps the parent's view type.
			Element model = getElement(position);
			if (model == null) return Universe.indexOf(UniverseAtoms.appVertLargeInfinite);
			return super.getItemViewType(position);
		}
	}
}
