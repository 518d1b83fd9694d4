/*
 * List view of apps whose adapter fixes each item's width so that app_grid_small_count items fit
 * across the display width, with a share of that width left over as spacing.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.peltetia.lib.universe.adapter.ListAdapter;
import android.support.v7.widget.RecyclerView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;
import ir.quavilin.peltetia.universe.global.common.infinite.InfiniteView;

public class InfiniteAppSmallView<E extends Infinite> extends InfiniteView<E> {

    public InfiniteAppSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses override this to change the column count; SmallAppAdapter calls it while it is
     * being constructed.
     */
    protected int getAppChildCount() {
        return getContext().getResources().getInteger(R.integer.app_grid_small_count);
    }

    @Override
    protected ListAdapter getAdapter() {
        // Each call creates a new adapter and computes a fresh width.
        return new SmallAppAdapter();
    }

    protected class SmallAppAdapter extends ListAdapter {

        /**
         * Computed once per adapter, from the display width at the time the adapter is created.
         */
        private int columnWidth = computeItemWidth();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Only the width is overridden; the height stays whatever the inflated layout set.
            holder.itemView.getLayoutParams().width = columnWidth;
            return holder;
        }

        public int computeItemWidth() {
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            // Example: width 1080 and count 4 give padding 1080 / 4 / 3 = 90, then (1080 - 90) / 4
            // = 247 px per item; a count of 0 would throw ArithmeticException.
            int widthPadding = displayWidth / getAppChildCount() / 3;
            int itemWidth = displayWidth - widthPadding;
            return itemWidth / getAppChildCount();
        }
    }

}
