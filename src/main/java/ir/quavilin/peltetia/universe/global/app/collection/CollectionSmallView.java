/*
 * Binds a CollectionApp's apps into a fixed row of AppView slots. bindViews configures the
 * BucketRow from the overridable layout, count, divider width and divider color methods, then
 * collects its children as AppViews. bind maps each slot to an app through pickApp and mapIndex
 * and checks isSlotVisible first. The slot count comes from resources, not from the number of
 * apps, so apps beyond the last slot are never shown and any extra slots are bound to null.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartutils.ui.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.view.BucketRow;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.app.app.AppView;
import ir.quavilin.peltetia.universe.global.common.header.HeaderBaseView;
import ir.quavilin.peltetia.universe.global.list.ItemDecorator;

import java.util.List;

public class CollectionSmallView<E extends CollectionApp> extends HeaderBaseView<E>
    implements ItemDecorator {

  BucketRow bucketRow;
  AppView[] appViews;
  /**
   * The layout direction is read once, when the view is created.
   */
  boolean rtl = RtlUtils.isRtl();
  public CollectionSmallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void bindViews() {
    super.bindViews();
    bucketRow = (BucketRow) findViewById(R.id.bucketRow);
    bucketRow.setChildLayout(getAppChildLayout());
    bucketRow.setChildCount(getAppChildCount());
    bucketRow.setDividerWidth(getAppDividerWidth());
    bucketRow.setDividerColor(getAppDividerColor());
    ViewGroup[] childes = bucketRow.getChildes();

    appViews = new AppView[childes.length];
    for (int i = 0; i < childes.length; i++) {
      // Each child must be an AppView, or this cast throws ClassCastException.
      AppView appView = (AppView) childes[i];
      appViews[i] = appView;
    }
  }

  protected Integer getAppDividerColor() {
    return null;
  }

  @Override public void bind(E collection) {
    super.bind(collection);

    // A null collection, or one with no apps, hides the whole row.
    if (collection == null || collection.getApps().size() == 0) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }
    int appCount = appViews.length;
    List<AppElement.Basic> apps = collection.getApps();
    for (int i = 0; i < appCount; i++) {
      AppElement.Basic appElement = pickApp(i, appCount, apps);
      // Passes the last slot index, not the slot count. A slot that fails the check or has no app
      // is bound to null.
      if(isSlotVisible(collection, i, appCount - 1) && appElement != null) {
        appViews[i].bind(appElement);
      } else {
        appViews[i].bind(null);
      }
    }
  }

  protected int getAppChildLayout() {
    return R.layout.app_vert_small;
  }

  protected int getAppChildCount() {
    return getContext().getResources().getInteger(R.integer.app_grid_small_count);
  }

  protected int getAppDividerWidth() {
    return ViewUtils.dpToPx(getContext(), 3.0F);
  }


  /**
   * An out-of-range index gives null; for example, 3 apps in 5 LTR slots leave slots 3 and 4
   * empty.
   */
  private AppElement.Basic pickApp(int appCount, int gridCount, List<AppElement.Basic> apps) {
    int idx = mapIndex(appCount, gridCount, apps.size(), rtl);
    return idx >= apps.size() ? null : apps.get(idx);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
    outRect.top = UiConstants.DP_4;
    outRect.bottom = UiConstants.DP_4;
  }

  // In RTL the apps fill the last slots, first app in the last slot
  public int mapIndex(int child, int totalChl, int collectionSize, boolean rtl) {
    // In RTL the result works out to totalChl - 1 - child whatever collectionSize is. With 5 slots
    // and 3 apps, slots 4, 3 and 2 get apps 0, 1 and 2, while slots 1 and 0 map to 3 and 4, which
    // pickApp turns into null.
    return rtl ? collectionSize - 1 - (child - (totalChl - collectionSize)) : child;
  }

  /**
   * Every slot is visible by default; CollectionAppCoverView narrows this.
   */
  public boolean isSlotVisible(E item, int i, int appCount) {
    return true;
  }

  @Override public View getView() {
    return this;
  }
}
