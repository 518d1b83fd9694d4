/*
 * Shows the same collection row as CollectionSmallView but builds it with the large app layout and
 * the large grid count from resources.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import android.content.Context;
import android.util.AttributeSet;

import ir.quavilin.android.iranapp.R;

public class CollectionLargeView extends CollectionSmallView {

  public CollectionLargeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int getAppChildLayout() {
    return R.layout.app_vert_large;
  }

  /**
   * CollectionSmallView's bindViews calls this once to set the row's child count.
   */
  @Override protected int getAppChildCount() {
    return getContext().getResources().getInteger(R.integer.app_grid_large_count);
  }
}
