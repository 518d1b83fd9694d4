/*
 * Lets a list item view supply its own spacing to HomeFragment's decoration, from adapter position
 * 2 on.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemDecorator {
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
