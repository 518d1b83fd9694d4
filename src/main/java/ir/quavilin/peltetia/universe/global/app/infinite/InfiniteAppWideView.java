/*
 * List view whose adapter gives every app item one width: six sevenths of the display's width in
 * portrait, or of its height in landscape, capped at maxItemWidth dp.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.peltetia.lib.universe.adapter.ListAdapter;
import android.support.v7.widget.RecyclerView;

import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;
import ir.quavilin.peltetia.universe.global.common.infinite.InfiniteView;

public class InfiniteAppWideView<E extends Infinite> extends InfiniteView<E> {

    /**
     * Cap in dp, converted with UiConstants.dpToPx before it is compared with pixel widths.
     */
    private static int maxItemWidth = 370;

    public InfiniteAppWideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListAdapter getAdapter() {
        return new WideAppAdapter();
    }

    protected class WideAppAdapter extends ListAdapter {

        /**
         * Computed once, when the adapter is built.
         */
        private int columnWidth = computeItemWidth();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.itemView.getLayoutParams().width = columnWidth;
            return holder;
        }

        private int computeItemWidth() {
            // Stays 0 for any orientation other than portrait or landscape, which gives an item
            // width of 0.
            int screenWidth = 0;
            // In landscape the height is taken, so the width follows the shorter side
            switch (getContext().getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    screenWidth = getContext().getResources().getDisplayMetrics().heightPixels;
                    break;
            }
            // Example: 1080 px gives 1080 - 1080 / 7 = 1080 - 154 = 926 px; the dp cap, converted
            // to pixels, is used instead whenever it is smaller.
            int itemWidth = screenWidth - screenWidth / 7;
            if (itemWidth > UiConstants.dpToPx(maxItemWidth)) {
                return UiConstants.dpToPx(maxItemWidth);
            }
            return itemWidth;
        }
    }
}
