/*
 * Lays out a list of Text tags as wrapping rows inside a relative layout, with placement mirrored
 * for right-to-left. setTags copies the list and calls layoutTags, which runs only once
 * needsRebuild is set and a width is known. Until then it reposts LayoutRunnable, and when only
 * the width is missing it also marks the work as pending for the next measure. Each tag gets its
 * own container with a sequential id and is placed either beside the previous container or on a
 * new row, and the row count then sets the forced height.
 */
package com.lanravia.universe.text.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanravia.nargeel.rtlizer.RtlLinearLayout;
import com.lanravia.nargeel.rtlizer.RtlRelativeLayout;
import com.lanravia.nargeel.rtlizer.RtlTextView;
import com.lanravia.universe.core.binder.layout.LayoutBinder;
import com.lanravia.universe.core.builder.ViewBuilder;
import com.lanravia.universe.core.misc.Dimens;
import com.lanravia.universe.core.misc.ViewBinderFactory;
import com.lanravia.universe.text.Padding;
import com.lanravia.universe.text.R;
import com.lanravia.universe.text.Text;

import java.util.ArrayList;
import java.util.List;

public class TagView extends RtlRelativeLayout {

	/**
	 * This slack is used only in the fit check and is never added to the running row width.
	 */
	private static final float horizontalGap = Dimens.toPx(10.0F);
	int nextId = 1;
	RtlTextView lastTagView = null;
	private List<Text> tags = new ArrayList<>();
	/**
	 * The exact height forced in onMeasure starts at 50dp converted to pixels and is replaced at
	 * the end of each full layoutTags run.
	 */
	private int height = Dimens.toPx(50.0F);
	private int bottomMargin = Dimens.defaultSpacing;
	private int itemSpacing = Dimens.defaultSpacing;
	/**
	 * These four values are the fallback padding for tags without their own padding, and they are
	 * also the margins of every tag view.
	 */
	private int paddingTop = Dimens.defaultSpacing;
	private int paddingRight = Dimens.defaultSpacing;
	private int paddingLeft = Dimens.defaultSpacing;
	private int paddingBottom = Dimens.defaultSpacing;

	/**
	 * Updated in onSizeChanged and onMeasure; a value of zero means there is no width yet, which
	 * makes layoutTags defer its work.
	 */
	private int measuredWidth;

	//Set when the tags could not be laid out because the width was still unknown; the next measure pass lays them out.
	private boolean pendingRebuild = false;
	private LayoutInflater inflater;
	boolean needsRebuild = false;

	public TagView(final Context context) {
		super(context, null);
		init();
	}

	public TagView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Posting LayoutRunnable runs it later on the view's message queue rather than during
	 * construction, and layoutTags calls init to repost it whenever it returns early.
	 */
	private void init() {
		inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		asView().post(new LayoutRunnable(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		measuredWidth = w;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Whatever height the parent offers, the view is measured to exactly the height field, so
		// a new value from layoutTags takes effect here.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		measuredWidth = getMeasuredWidth();

		if (pendingRebuild) {
			pendingRebuild = false;
			layoutTags();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Every draw calls layoutTags, and once a rebuild has cleared needsRebuild, later draws
		// only repost LayoutRunnable.
		layoutTags();
	}

	/**
	 * Example with view padding 16 in total, a gap of 10 and item spacing of 8 on a 300-pixel
	 * width: a 120-wide tag fits (146) and sits at the parent edge, so used becomes 136. A second
	 * 120-wide tag fits (266) and goes beside it, so used becomes 264. A 50-wide tag fails (324 ≥
	 * 300) and starts row 2, which leaves used at 66.
	 */
	final void layoutTags() {
		if (!needsRebuild) {
			this.init();
			return;
		}
		// Until the layout has a width we don't know how much space is available.
		if (measuredWidth == 0) {
			pendingRebuild = true;
			invalidate();
			this.init();
			return;
		}

		needsRebuild = false;
		requestLayout();
		removeAllViews();
		invalidate();

		float usedViewWidth = 0;

		usedViewWidth += getPaddingLeft() + getPaddingRight();

		int textSizePx = Dimens.toPx(13.0F);

		nextId = 1;

		Text previousText = null;
		int row_first_id = 1;
		int row_previous_id = 1;
		int rowCount = 1;
		for (final Text text : tags) {
			// A null tag ends the whole run early: tags already added stay, and the height is not
			// recomputed.
			if (text == null) {
				return;
			}

			RtlLinearLayout layout = (RtlLinearLayout) inflater.inflate(R.layout.tagview_item, null);

			layout.setId(nextId);
			LayoutBinder layoutBinder = LayoutBinder.create(LayoutInflater.from(getContext()), layout);
			ViewBuilder textViewBuilder = ViewBinderFactory.create(text.getAtom(), layoutBinder);
			textViewBuilder.bind(text);

			lastTagView = (RtlTextView) textViewBuilder.build();

			lastTagView.setSingleLine();
			Integer textSize = text.getTextSize();
			// A tag without its own size keeps the size used for the previous tag.
			if (textSize != null) {
				textSizePx = Dimens.toPx(textSize.intValue());
			}
			lastTagView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);

			Padding padding = text.getPadding();
			if (padding != null) {
				lastTagView.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
			} else {
				lastTagView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
			}

			layout.addView(lastTagView);

			lastTagView.setGravity(text.getAlignment());

			LinearLayout.LayoutParams lparams = ((LinearLayout.LayoutParams) lastTagView.getLayoutParams());

			lparams.width = LayoutParams.WRAP_CONTENT;
			lparams.height = LayoutParams.WRAP_CONTENT;
			lparams.setMargins(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);

			lastTagView.setLayoutParams(lparams);

			//Width the tag takes: the measured text plus the horizontal padding and margins.
			Paint textPaint = lastTagView.getPaint();
			float originalTextWidth = textPaint.measureText(text.getText());

			float nextTextViewBlockWidth = originalTextWidth + lastTagView.getPaddingLeft() + lastTagView.getPaddingRight()
					+ lparams.leftMargin + lparams.rightMargin;

			LayoutParams tparams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tparams.bottomMargin = bottomMargin;

			// itemSpacing is added only after this check, so it does not count when deciding
			// whether the tag fits.
			if (measuredWidth <= (usedViewWidth + nextTextViewBlockWidth + horizontalGap)) {

				applyLineBreak(row_previous_id, previousText, tparams);
				if (previousText != null) {
					rowCount++;
				}

				usedViewWidth = getPaddingLeft() + getPaddingRight();
				//We have now started a new line so update the line id
				row_previous_id = nextId;
				// Both ids are set together, so the next line break goes below the first container
				// of this row.
				row_first_id = nextId;

			} else {

				tparams.addRule(RelativeLayout.ALIGN_TOP, row_first_id);

				if (nextId != row_first_id) {

					// nextId - 1 is the container added just before this one, so the tags chain
					// edge to edge within the row.
					tparams.addRule(getSiblingAlignment(), nextId - 1);
					setLeftOrRightMargin(tparams);
					usedViewWidth += itemSpacing;
				} else {
					tparams.addRule(getParentAlignment());
				}
			}

			usedViewWidth += nextTextViewBlockWidth;

			addView(layout, tparams);
			nextId++;

			previousText = text;
		}

		// The rows, each one tag high with the row's bottom margin, inside the view's padding.
		height = getPaddingTop() + getPaddingBottom();
		// nextId above 1 means at least one tag was added. For example, 2 rows of 40-pixel
		// containers with bottomMargin 8 and no padding give 2 * (40 + 8) = 96.
		if (nextId > 1) {
			View lastTag = (View) lastTagView.getParent();
			lastTag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			height += rowCount * (lastTag.getMeasuredHeight() + bottomMargin);
		}

		measure(getMeasuredWidth(), height);
	}

	private void applyLineBreak(int row_previous_id, Text previousText, LayoutParams tparams) {
		// only add a line break if there was already some tags before.
		if (previousText != null) {
			// place the new row below the previous one.
			tparams.addRule(BELOW, row_previous_id);
			// the new row starts at the parent's edge.
			tparams.addRule(getParentAlignment());
		}
	}

	/**
	 * In right-to-left layouts the rows start from the right edge, and from the left edge
	 * otherwise.
	 */
	private int getParentAlignment() {
		if (isRtl()) {
			return ALIGN_PARENT_RIGHT;
		} else {
			return ALIGN_PARENT_LEFT;
		}
	}

	private int getSiblingAlignment() {
		if (isRtl()) {
			return LEFT_OF;
		} else {
			return RIGHT_OF;
		}
	}

	private void setLeftOrRightMargin(LayoutParams tparams) {
		if (isRtl()) {
			tparams.rightMargin = itemSpacing;
		} else {
			tparams.leftMargin = itemSpacing;
		}
	}

	/**
	 * A null list is ignored; otherwise the tags are copied into a new list, so later changes to
	 * the caller's list do not reach the view.
	 */
	public void setTags(final List<Text> tags) {
		if (tags == null) {
			return;
		}
		this.tags = new ArrayList<>();
		if (tags.isEmpty()) {
			layoutTags();
		}
		for (final Text tag : tags) {
			this.tags.add(tag);
		}
		layoutTags();
	}

	public View asView() {
		return this;
	}
}
