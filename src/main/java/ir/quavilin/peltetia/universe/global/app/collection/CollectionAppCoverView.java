/*
 * Shows a cover collection: a colored cover image and a title drawn over the app row. bindViews
 * reads the orientation, the cover count and the screen width once, and bind and isSlotVisible
 * then rely on those values. CollectionSmallView's bind calls isSlotVisible for each slot, so apps
 * fill only the first coverCount slots, and the title is padded so it starts past them.
 */
package ir.quavilin.peltetia.universe.global.app.collection;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.smartutils.ui.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.FitImageView;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.common.ui.UiConstants;

public class CollectionAppCoverView extends CollectionSmallView<CollectionAppCover> {

  View coverLayout;
  FitImageView coverImage;
  TextView coverText;
  boolean portrait;
  int     coverCount;
  int     cellWidth;
  boolean wide;

  public CollectionAppCoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void bindViews() {
    super.bindViews();
    coverLayout = findViewById(R.id.fl_cover);
    coverImage = (FitImageView) findViewById(R.id.iv_cover);
    coverText = (TextView) findViewById(R.id.tv_text);

    portrait = getResources().getConfiguration().orientation ==
        Configuration.ORIENTATION_PORTRAIT;
    coverCount = getResources().getInteger(R.integer.app_cover_count);
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // The screen width is split evenly across the slots, which needs appViews already filled by
    // super.bindViews; for example, 1080 px over 5 slots gives 216.
    cellWidth = screenWidth / appViews.length;
    wide = pxToDp(screenWidth) >= 600;
  }

  private int pxToDp(int screenWidth) {
    // Adding 0.5 before the int cast rounds to the nearest dp instead of truncating: 1080 / 2.625
    // = 411.43, plus 0.5 is 411.93, which casts to 411, so that screen is not wide.
    return (int) (screenWidth / getResources().getDisplayMetrics().density + 0.5);
  }

  @Override public void bind(CollectionAppCover item) {
    super.bind(item);
    if (item == null) return;
    coverLayout.setBackgroundColor(ViewUtils.parseColor(item.getBackgroundColor()));
    coverImage.setImageUrl(item.getImageUrl());
    // isShown toggles only the header view, not the cover.
    if (item.isShown()) {
      if (headerView != null) {
        headerView.setVisibility(VISIBLE);
      }
    } else {
      if (headerView != null) {
        headerView.setVisibility(GONE);
      }
    }

    coverText.setText(item.getTitle());
    coverText.setTextColor(ViewUtils.parseColorOr(item.getTitleColor(), 0xFFFFFFFF));

    // The padding covers one cell per shown app, with at least one. For example, coverCount 3,
    // five apps and cellWidth 216 give 648 on the left, or on the right in RTL.
    int cc = Math.max(1, item.getApps().size());
    int shown = Math.min(coverCount, cc);
    if (rtl) coverText.setPadding(0, 0, cellWidth * shown, 0);
    else coverText.setPadding(cellWidth * shown, 0, 0, 0);

    // Without a header the click listener is cleared, so the previous item's target is not kept.
    if(item.getHeader() != null) {
      coverLayout.setOnClickListener(new IaTargetClickListener(item.getHeader().getTarget()));
    } else {
      coverLayout.setOnClickListener(null);
    }
  }

  /**
   * appCount here is the last slot index, because super.bind passes length - 1, so RTL counts from
   * the far end. With 5 slots and coverCount 2, RTL shows i=4 and i=3, and LTR shows i=0 and i=1.
   * An item with an action shows no apps in portrait unless the screen is wide.
   */
  @Override public boolean isSlotVisible(CollectionAppCover item, int i, int appCount) {
    return  (rtl ? (appCount - i) : i) < coverCount &&
        (!item.hasAction() || !portrait || wide);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
    int spacing = UiConstants.DP_4;
    int position = parent.getChildAdapterPosition(view);
    // && binds tighter than ||, so every row after the first gets top spacing, and the first gets
    // it only when the header is visible.
    boolean finish = headerView != null && headerView.getVisibility() == VISIBLE
        || position != 0;
    outRect.top = finish ? spacing : 0;
    outRect.bottom = position == parent.getAdapter().getItemCount() - 2 ? 0 : spacing;
  }
}
