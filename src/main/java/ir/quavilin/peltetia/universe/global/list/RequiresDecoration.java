/*
 * Declares one callback with the same parameters as RecyclerView.ItemDecoration's getItemOffsets.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that sets its own offsets in the list page.
 */
public interface RequiresDecoration {
    /**
     * Implementations fill outRect with this row's offsets.
     */
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
