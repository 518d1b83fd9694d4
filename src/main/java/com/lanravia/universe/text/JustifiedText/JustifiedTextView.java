/*
 * A custom View that shows a Text model as justified lines. bind creates the paint, sets the text,
 * size, color, background and padding, then requests layout. onMeasure then takes the content
 * width from the measured width minus the side padding, splits the text into lines whose gaps are
 * widened to fill that width, and sets the height from the line count. onDraw draws the stored
 * lines one per row. The paint exists only after bind, so measuring or drawing before bind would
 * use a null paint.
 */
package com.lanravia.universe.text.JustifiedText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanravia.nargeel.rtlizer.RtlLayoutUtils;
import com.lanravia.nargeel.rtlizer.util.RtlFont;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.misc.Dimens;
import com.lanravia.universe.core.view.ViewBuilder;
import com.lanravia.universe.text.Padding;
import com.lanravia.universe.text.Text;

import java.util.ArrayList;
import java.util.List;

public class JustifiedTextView extends View implements ViewBuilder<Text> {
    private String text;
    /**
     * A default of 8 px between lines, replaced in bind.
     */
    private int lineSpace = 8;
    private TextPaint paint;
    private int contentWidth;
    /**
     * The starting height of 150dp, used only until the first measure recomputes it.
     */
    private int viewHeight = Dimens.dpToPx(150.0F);
    private int lineHeight;
    private List<String> lines = new ArrayList<>();
    private Context context;

    //region Constructors
    public JustifiedTextView(Context context) {
        super(context);
        this.context = context;
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public JustifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    //endregion

    //region Lines manipulation
    private void refreshLines() {
        // The line height is measured with the paint as it is now; the typeface is applied after
        // this call.
        setLineHeight(getTextPaint());
        applyFont();
        lines.clear();
        lines = splitLines(getText());
        // The height is recomputed from the new line count, and onMeasure then applies it.
        updateViewHeight(lines.size(), getLineHeight(), getLineSpace());
    }

    private void initPaint() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // In RTL the paint aligns right, and onDraw then anchors each line at the right edge of
        // the content.
        Paint.Align textAlignment = RtlLayoutUtils.isRtl() ? Paint.Align.RIGHT : Paint.Align.LEFT;
        paint.setTextAlign(textAlignment);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 400 px with 14 px of padding on each side gives a content width
        // of 372 px for line breaking.
        contentWidth = width - (getPaddingLeft() + getPaddingRight());
        refreshLines();
        // A computed height of 0 keeps the dimension that super.onMeasure already set.
        if (viewHeight != 0) {
            setMeasuredDimension(width, viewHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the current y offset
        int y = getPaddingTop();
        // with right alignment the text is drawn from the right edge of the content
        int currentLineX = getAlignment() == Paint.Align.RIGHT ? getPaddingLeft() + contentWidth :
            getPaddingLeft();
        // y moves down before each draw, so the first baseline sits at paddingTop + lineHeight +
        // lineSpace; with 0, 30 and 16 the baselines are at 46, 92 and so on.
        for (int i = 0; i < lines.size(); i++) {
            // moving the pen down by one line plus the space between lines
            y += getLineHeight() + getLineSpace();
            canvas.drawText(lines.get(i), currentLineX, y, getTextPaint());
        }
    }

    /**
     * separates text to lines in terms of views width and justifies them
     *
     * @param text string to draw
     * @return lines
     */
    private List<String> splitLines(String text) {
        // Words are added to the line one at a time, each with a trailing space. An exact fit
        // emits the line. An overflow removes the last word, justifies the rest and retries that
        // word on the next line. The last word of a paragraph emits whatever is left.
        List<String> lines = new ArrayList<>();
        // paragraphs are split on newlines first
        String[] paragraphs = text == null ? new String[0] : text.split("\n");
        // line is shared across paragraphs but is always emptied when each paragraph's last word
        // is handled.
        String line = "";
        int wordsLength;
        for (String string : paragraphs) {
            String[] words = string.split(" ");
            for (int i = 0; i < words.length; i++) {
                line += words[i] + " ";
                float lineWidth = getTextPaint().measureText(line);
                if (contentWidth == lineWidth) {
                    lines.add(line);
                    line = "";
                } else if (contentWidth < lineWidth) {
                    // Example: "aa bb cc " overflows on "cc", and removing its length plus one
                    // trailing space leaves "aa bb ".
                    wordsLength = words[i].length();
                    line = line.substring(0, line.length() - wordsLength - 1);
                    // A single word wider than the view leaves nothing to cut back to and
                    // takes a line of its own.
                    if (line.trim().length() != 0) {
                        line = fitLine(paint, line.trim(), contentWidth);
                        lines.add(line);
                        line = "";
                        // Stepping i back makes the overflowing word start the next line instead
                        // of being lost.
                        i--;
                    } else {
                        // A word wider than the content is emitted alone, with no trailing space
                        // and no justification.
                        lines.add(words[i]);
                        line = "";
                    }
                } else {
                    if (i == words.length - 1) {
                        lines.add(line);
                        line = "";
                    }
                }
            }
        }
        return lines;
    }

    /**
     * fitLine widens one gap at a time by turning a single space into two. It cycles through the
     * gaps until the measured width reaches viewWidth, so the last widening can overshoot by one
     * space width. A line with no spaces is returned unchanged, and a zero width skips the loop.
     */
    private String fitLine(TextPaint curPaint, String line, int viewWidth) {
        int spaceIndex = 0;
        float curWidth = curPaint.measureText(line);
        // as long as curWidth is smaller than viewWidth, another space between words will be added till
        // it becomes almost equal to that of viewWidth
        while (curWidth < viewWidth && curWidth > 0) {
            // finding next space index
            spaceIndex = line.indexOf(" ", spaceIndex + 2);
            if (spaceIndex == -1) spaceIndex = line.indexOf(" ", 1);
            if (spaceIndex == -1) break;
            // adding extra left space to current space
            line = line.substring(0, spaceIndex) + "  " + line.substring(spaceIndex + 1, line.length());
            curWidth = curPaint.measureText(line);
        }
        return line;
    }
    //endregion

    //region lineHeight
    private int getLineHeight() {
        return lineHeight;
    }

    private void setLineHeight(TextPaint paint) {
        Rect bounds = new Rect();
        // The line height is the pixel height of the tight bounds of this fixed sample string, not
        // the font's ascent and descent.
        paint.getTextBounds("??? ???? ???? ?? ???? ??? ?????? ????", 0,
                "??? ???? ???? ?? ???? ??? ?????? ????".length(), bounds);
        setLineHeight(bounds.height());
    }

    private void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void updateViewHeight(int linesCount, int lineHeight, int lineSpace) {
        // every line takes its height plus lineSpace, and one extra lineSpace is added
        int verticalSpace = getPaddingTop() + getPaddingBottom();
        // For example, 3 lines with a lineHeight of 30, a lineSpace of 16 and no vertical padding
        // give 3*(30+16)+16 = 154 px.
        setMeasuredViewHeight(linesCount * (lineHeight + lineSpace) + lineSpace + verticalSpace);
    }

    private void setMeasuredViewHeight(int height) {
        this.viewHeight = height;
    }
    //endregion

    //region TextPaint

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return getTextPaint().getTextSize();
    }

    private void setTextSize(float textSize) {
        getTextPaint().setTextSize(textSize);
    }

    public void setTextSizeUnit(int valueType, float value) {
        // applyDimension turns the value in the given unit into pixels; with COMPLEX_UNIT_PX, as
        // bind uses, it passes through unchanged.
        float finalValue = TypedValue.applyDimension(valueType, value,
            context.getResources().getDisplayMetrics());
        setTextSize(finalValue);
    }

    public TextPaint getTextPaint() {
        return paint;
    }

    public void setLineSpacing(int lineSpace) {
        // invalidate only redraws; the height and line breaks change at the next measure.
        this.lineSpace = lineSpace;
        invalidate();
    }

    public void setTextColor(int color) {
        getTextPaint().setColor(color);
        invalidate();
    }

    public int getLineSpace() {
        return this.lineSpace;
    }
    //endregion

    public Paint.Align getAlignment() {
        return getTextPaint().getTextAlign();
    }

    public void applyFont() {
        // The typeface is always the REGULAR_UI one, whatever font style the model has.
        RtlFont.FontType fontType = RtlFont.FontType.REGULAR_UI;
        Typeface face = RtlFont.getTypeface(getContext(), fontType);
        if (fontType != RtlFont.FontType.BOLD && fontType != RtlFont.FontType.BOLD_UI) {
            getTextPaint().setTypeface(face);
        } else {
            getTextPaint().setTypeface(face);
        }
    }

    @Override
    public void bind(final Text model) {
        if (model == null)
            return;

        // 14dp of side padding, added only when the model gives no padding.
        final int lateralPadding = Dimens.dpToPx(14.0F);

        // A new paint is created on each bind, so alignment follows the current layout direction,
        // and the size and color setters below need it to exist.
        initPaint();

        //Text
        setText(model.getText());

        //TextSize
        final Integer nTextSize = model.getTextSize();
        // The model's size is treated as dp and converted to px; without one, 15dp is used.
        if (nTextSize != null)
            setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX, Dimens.dpToPx(nTextSize.intValue()));
        else
            setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX, Dimens.dpToPx(15.0F));

        //Line Spacing
        final Float nLineSpace = model.getLineSpace();
        // The model's line space is treated as dp and rounded to whole pixels; without one, 16dp
        // is used.
        if (nLineSpace != null)
            setLineSpacing(Math.round(Dimens.dpToPx(nLineSpace.floatValue())));
        else
            setLineSpacing(Dimens.dpToPx(16.0F));

        //TextColor
        final Color nTextColor = model.getColor();
        if (nTextColor != null)
            setTextColor(nTextColor.toArgb());
        else
            setTextColor(android.graphics.Color.GREEN);

        //Background
        final Color background = model.getBackground();
        if (background != null)
            setBackgroundColor(background.toArgb());
        else
            setBackgroundColor(android.graphics.Color.TRANSPARENT);

        // Padding is zeroed first, so the getPadding* calls below read zeros rather than earlier
        // values.
        setPadding(0, 0, 0, 0);
        //Padding
        Padding nPadding = model.getPadding();
        if (RtlLayoutUtils.isRtl()) {
            setPadding(Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        } else {
            setPadding(Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        }
        // The model's padding is in dp on all four sides; without it, only the 14dp sides apply
        // and the bottom is 0.
        if (nPadding != null) {
            setPadding(Dimens.dpToPx(nPadding.getLeft()),
                    Dimens.dpToPx(nPadding.getTop()),
                    Dimens.dpToPx(nPadding.getRight()),
                    Dimens.dpToPx(nPadding.getBottom()));
        } else {
            setPadding(Dimens.dpToPx(getPaddingLeft()) + lateralPadding,
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()) + lateralPadding,
                    0);
        }

        // requestLayout triggers onMeasure, which rebuilds the lines with the new paint and
        // padding; invalidate redraws them.
        requestLayout();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }
}
