/*
 * Lays out a list of Text tags as wrapping rows. Each tag is inflated into an item view, bound by
 * the binder AtomBinders picks for its atom, and placed with RelativeLayout rules, either beside
 * the previous item or below the previous row's first item, mirrored when isRtl is true. Layout
 * needs a known width, so layoutTags defers itself through a posted runnable or through
 * pendingRemeasure, which the next onMeasure consumes. Each layout recomputes height from the row
 * count, and onMeasure forces that height as an exact size.
 */
package com.peltetia.lib.universe.text.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.Padding;
import com.peltetia.lib.universe.text.R;
import com.peltetia.lib.universe.text.Text;

import java.util.ArrayList;
import java.util.List;

public class TagView extends RtlRelativeLayout {

    /**
     * Room kept free at a row's end when deciding whether the next tag still fits.
     */
    private static final float spacing = Dimens.dpToPx(10);
    /**
     * View id for the next item; it is reset to 1 for each layout, so items get ids 1..n, which
     * the sibling and row rules refer to.
     */
    int nextTagId = 1;
    TextView lastTextView = null;
    private LayoutInflater inflater;
    private List<Text> tags = new ArrayList<>();
    /**
     * Last known width in pixels; 0 means not measured yet and makes layoutTags defer.
     */
    private int width;
    /**
     * Exact height handed to super.onMeasure; it is 50dp until the first full layout replaces it.
     */
    private int height = Dimens.dpToPx(50);
    private boolean              initialized  = false;
    private int                  bottomMargin = Dimens.DP_2;
    private int                  itemMargin   = Dimens.DP_2;
    private int                  paddingLeft  = Dimens.DP_2;
    private int                  paddingRight = Dimens.DP_2;
    private int                  paddingTop   = Dimens.DP_2;
    private int                  paddingBottom= Dimens.DP_2;
    /**
     * Set when a layout was tried with zero width; the next onMeasure clears it and lays out
     * again.
     */
    private boolean              pendingRemeasure      = false;

    /*===========================================
    =            INIT METHODS            =
    ===========================================*/

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // Each call posts another runnable, and one that runs while initialized is false lays out.
        // If width is still 0 then, layoutTags resets initialized and calls setup again, so
        // posting repeats until a width is known.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        asView().post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    initialized = true;
                    layoutTags();
                }
            }
        });
    }

    /*=========================================
    =            SIZE METHODS            =
    =========================================*/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the computed height, so the parent's height constraint
        // never applies; the width still comes from the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        width = getMeasuredWidth();
        if (pendingRemeasure) {
            pendingRemeasure = false;
            layoutTags();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a draw before the first layout asks for it; later draws keep the laid-out tags.
        if (!initialized) {
            layoutTags();
        }
    }

    /*===========================================
    =            CORE LOGIC            =
    ============================================*/


    private void layoutTags() {
        // Not initialized yet, so this only schedules the posted run, which sets the flag and
        // calls back here.
        if (!initialized) {
            setup();
            return;
        } else if (width == 0) {
            // No width yet: flag the next onMeasure to retry and also re-arm the posted run,
            // whichever comes first.
            pendingRemeasure = true;
            invalidate();
            initialized = false;
            setup();
            return;
        }
        requestLayout();
        removeAllViews();
        invalidate();
        float rowLen = getPaddingLeft() + getPaddingRight();
        // A tag's own size replaces this value, and since it is not reset per tag, it also applies
        // to following tags that have no size of their own.
        int   textSize = Dimens.dpToPx(13);
        this.nextTagId = 1;
        Text lastTag = null;
        // lastTagId and rowId both hold the id of the current row's first item: one is used for
        // ALIGN_TOP, the other as the BELOW anchor for the next row.
        int lastTagId = 1;
        int rowId = 1;
        int rows = 1;
        for (Text tag : tags) {
            if (tag == null) {
                // A null tag ends the whole layout here: later tags are not added and the height
                // is not recomputed.
                return;
            }
            RtlLinearLayout itemView = (RtlLinearLayout) inflater.inflate(R.layout.tagview_item, null);
            itemView.setId(nextTagId);
            InflationParam iparam =
                    InflationParam.create(LayoutInflater.from(getContext()), itemView);
            ViewHolder binder = AtomBinders.getBinder(tag.getAtom(), iparam);
            binder.bind(tag);
            lastTextView = (TextView) binder.getView();
            lastTextView.setSingleLine();
            Integer tagTextSize = tag.getTextSize();
            if (tagTextSize != null) {
                textSize = Dimens.dpToPx(tagTextSize);
            }
            lastTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            Padding padding = tag.getPadding();
            if (padding != null) {
                lastTextView.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(),
                                        padding.getBottom());
            } else {
                lastTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            itemView.addView(lastTextView);
            int gravity = tag.toGravity();
            lastTextView.setGravity(gravity);
            LinearLayout.LayoutParams rParam = (LinearLayout.LayoutParams) lastTextView.getLayoutParams();

            rParam.width = LayoutParams.WRAP_CONTENT;
            rParam.height = LayoutParams.WRAP_CONTENT;
            // Margins use this view's default padding values, even when the tag has its own
            // padding.
            rParam.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
            lastTextView.setLayoutParams(rParam);
            TextPaint pnt = lastTextView.getPaint();
            String txt = tag.getText();
            // Width the tag takes: the measured text plus its own horizontal padding and margins.
            float tagW = pnt.measureText(txt) + lastTextView.getPaddingLeft() + lastTextView.getPaddingRight()
                    + rParam.leftMargin + rParam.rightMargin;
            RelativeLayout.LayoutParams sParam = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sParam.bottomMargin = bottomMargin;
            // For example, width 400, rowLen 300, tagW 95 and spacing 10 give 405, so the tag
            // opens a new row. rowLen does not yet count itemMargin for this tag. For the first
            // tag lastTag is null, so it gets no rules and rows stays 1.
            if (width <= rowLen + tagW + spacing) {
                // The tag does not fit in the current row: start a new row with it
                addRowRule(rowId, lastTag, sParam);
                if (lastTag != null) {
                    rows++;
                }
                rowLen = getPaddingLeft() + getPaddingRight();
                rowId = lastTagId = nextTagId;
            } else {
                sParam.addRule(RelativeLayout.ALIGN_TOP, lastTagId);
                if (nextTagId != lastTagId) {
                    // Later items in a row sit beside the previous item (id nextTagId - 1) with
                    // itemMargin between them, which rowLen also counts.
                    sParam.addRule(getSiblingAlignment(), (nextTagId - 1));
                    setLeftOrRightMargin(sParam);
                    rowLen += itemMargin;
                } else {
                    // Reached only by the very first tag, since a new row always sets lastTagId to
                    // that row's first id.
                    sParam.addRule(getParentAlignment());
                }
            }

            rowLen += tagW;
            addView(itemView, sParam);
            nextTagId++;
            lastTag = tag;
        }
        // The rows, each one item high with the row's bottom margin, inside the view's padding.
        height = getPaddingTop() + getPaddingBottom();
        if (nextTagId > 1) {
            View lastItem = (View) lastTextView.getParent();
            // Only the last item is measured, unconstrained, and its height is used for every row;
            // 3 rows of 40px items with bottomMargin 4 and no padding give 132.
            lastItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height += rows * (lastItem.getMeasuredHeight() + bottomMargin);
        }
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private void addRowRule(int anchor, Text prevTag, RelativeLayout.LayoutParams sParam) {
        // Every tag that opens a row after the first goes below the previous row's first item and
        // at the parent's start edge.
        if (prevTag != null) {
            sParam.addRule(RelativeLayout.BELOW, anchor);
            sParam.addRule(getParentAlignment());
        }
    }

    private int getParentAlignment() {
        return isRtl() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT;
    }

    private int getSiblingAlignment() {
        return !isRtl() ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF;
    }

    private void setLeftOrRightMargin(RelativeLayout.LayoutParams sParam) {
        if (isRtl()) {
            sParam.rightMargin = itemMargin;
        } else {
            sParam.leftMargin = itemMargin;
        }
    }

    /*================================================================
    =            PUBLIC INTERFACE            =
    =================================================================*/

    public void setTags(List<Text> tags) {
        // A null list is ignored and the current tags stay. The caller's list is copied; an empty
        // list lays out twice, each time leaving no items and only the padding as height.
        if (tags == null) {
            return;
        }
        this.tags = new ArrayList<>();
        if (tags.isEmpty()) {
            layoutTags();
        }
        this.tags.addAll(tags);
        layoutTags();
    }

    public View asView() {
        return this;
    }

}
