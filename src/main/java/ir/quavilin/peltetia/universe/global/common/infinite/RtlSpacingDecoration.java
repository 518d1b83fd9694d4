/*
 * Spaces RecyclerView items horizontally according to layout direction. Every item gets spacing on
 * one side, and only the item at position 0 also gets it on the other side, so neighbours are one
 * spacing apart and the first item is padded on both sides.
 */
package ir.quavilin.peltetia.universe.global.common.infinite;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlUtils;

public class RtlSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RtlSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 16 in left-to-right layout, item 0 gets left 16 and right 16, while item 2
        // gets left 0 and right 16; right-to-left mirrors this. Top and bottom offsets are left
        // untouched.
        setStartOffset(outRect, spacing);


        if (parent.getChildLayoutPosition(view) == 0) {
            setEndOffset(outRect, spacing);
        } else {
            setEndOffset(outRect, 0);
        }
    }

    /**
     * In right-to-left layout this sets the right side, otherwise the left; setStartOffset below
     * uses the opposite sides.
     */
    private void setEndOffset(Rect rect, int value) {
        if (RtlUtils.isRtl()) {
            rect.right = value;
        } else {
            rect.left = value;
        }
    }

    private void setStartOffset(Rect rect, int value) {
        if (RtlUtils.isRtl()) {
            rect.left = value;
        } else {
            rect.right = value;
        }
    }
}
