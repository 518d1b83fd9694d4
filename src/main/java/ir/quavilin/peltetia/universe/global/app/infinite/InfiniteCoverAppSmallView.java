/*
 * Binds an InfiniteCoverApp into a cover card on top of whatever InfiniteAppSmallView binds: a
 * background tinted from the model's colour string, a cover image, an optional showcase marker and
 * an optional title. Every bind entry point casts its argument and funnels into bindApp, so any
 * other type throws ClassCastException. bindViews looks up the child views and then calls
 * configureImage, which subclasses may override. The view also supplies RecyclerView item offsets
 * that depend on whether the showcase marker is visible.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.smartutils.ui.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.FitImageView;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.global.common.header.HeaderElement;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;

public class InfiniteCoverAppSmallView extends InfiniteAppSmallView {

	FitImageView coverImage;

	View coverBackground;

	TextView titleText;

	View showcaseView;

	public InfiniteCoverAppSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(HeaderElement value) {
		bindApp((InfiniteCoverApp) value);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		coverImage = (FitImageView) findViewById(R.id.iv_cover);
		coverBackground = findViewById(R.id.v_coverBackground);
		titleText = (TextView) findViewById(R.id.tv_text);
		showcaseView = findViewById(R.id.v_showcase);
		// Called last so that coverImage has already been found; the large subclass overrides it
		// to do nothing.
		configureImage();
	}

	protected void configureImage() {
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	public void bindApp(InfiniteCoverApp model) {
		// The parent bind runs even for a null model, before this method returns early.
		super.bind(model);
		if (model == null) return;

		coverBackground.setBackgroundColor(ViewUtils.parseColor(model.backgroundColor()));

		coverImage.setImageUrl(model.color());

		// The showcase and title views are optional in the layout, so both are null-checked before
		// use.
		if (showcaseView != null) {
			showcaseView.setVisibility(model.isShowcase() ? VISIBLE : GONE);
		}

		TextView titleText = this.titleText;
		if (titleText != null) {
			ViewUtils.setTextOrInvisible(titleText, model.title());
			// Falls back to white when the title colour string cannot be parsed.
			this.titleText.setTextColor(ViewUtils.parseColorOr(model.titleColor(), 
					Color.WHITE));
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int padding = UiConstants.DP_4;
		int position = parent.getChildAdapterPosition(view);

		// Position 0 gets no top gap only when no showcase marker is visible; every other position
		// gets DP_4.
		outRect.top = showcaseView != null && showcaseView.getVisibility() == VISIBLE || position != 0 ? padding : 0;
		// The bottom gap is dropped only for the item just before the last: with 6 items, position
		// 4 gets 0 and the rest get DP_4.
		outRect.bottom = position == parent.getAdapter().getItemCount() - 2 ? 0 : padding;
	}

	@Override
	public void bind(Object data) {
		bindApp((InfiniteCoverApp) data);
	}

	public void bindInfinite(Infinite model) {
		bindApp((InfiniteCoverApp) model);
	}
}
