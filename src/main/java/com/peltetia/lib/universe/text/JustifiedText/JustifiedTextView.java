/*
 * A custom View that breaks a string into lines at word boundaries, stretches each wrapped line by
 * widening its spaces, and paints the lines one per row. bind(Text) sets up the paint, text, size,
 * spacing, colours and padding, then asks for layout. onMeasure works out the usable width, calls
 * layoutLines to split the text and compute the height, and reports that height. onDraw paints the
 * lines stored by that last split. textPaint is created only in bind, so bind must run before the
 * view is first measured or drawn.
 */
package com.peltetia.lib.universe.text.JustifiedText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.HtmlEntities;
import com.peltetia.lib.universe.text.Padding;
import com.peltetia.lib.universe.text.Text;

import java.util.ArrayList;
import java.util.List;

public class JustifiedTextView extends View implements ViewHolder<Text> {

    /**
     * Extra pixels added below each row on top of lineHeight. The constructor sets it to 8, and
     * bind replaces it.
     */
    private int lineSpacing;
    /**
     * The height onMeasure reports. It starts at 150dp converted to pixels, and each layoutLines
     * pass replaces it through updateViewHeight.
     */
    private int measuredHeight;
    private String text;
    private TextPaint textPaint;
    private List<String> lines;
    /**
     * The usable width in pixels inside the left and right padding. onMeasure sets it, and
     * splitLines and justifyLine compare against it.
     */
    private int textWidth;
    /**
     * The row height in pixels, taken from the bounds of a fixed sample string rather than the
     * actual text.
     */
    private int lineHeight;
    private Context context;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.lineSpacing = 8;
        this.measuredHeight = Dimens.dpToPx(150.0F);
        this.lines = new ArrayList<>();
        this.context = context;
    }

    /**
     * The order matters: the line height has to be measured before updateViewHeight uses it, and
     * the lines have to be split before their count is known.
     */
    private void layoutLines() {
        setLineHeight(getTextPaint());
        lines.clear();
        lines = splitLines(getText());

        // Logs every line at info level each time the view is measured.
        for (String s : lines) {
            Log.i("JustifiedText", s);
        }
        updateViewHeight(lines.size(), getLineHeight(), getLineSpace());
    }

    /**
     * Creates a fresh anti-aliased bold paint. For right-to-left layouts it uses right alignment,
     * so the x passed to drawText is the right end of each line.
     */
    private void initPaint() {

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.Align align = RtlUtils.isRtl() ? Paint.Align.RIGHT : Paint.Align.LEFT;
        textPaint.setTextAlign(align);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call records a default size first. The lines below replace its height once the
        // text has been laid out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        textWidth = width - (getPaddingLeft() + getPaddingRight());
        layoutLines();
        // Falls back to the size chosen by super only when the computed height is 0.
        if (measuredHeight != 0)
            setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int topPadding = getPaddingTop();
        // With right alignment, the anchor x is the right edge of the content area, paddingLeft +
        // textWidth. Otherwise it is paddingLeft.
        int xPadding = getAlignment() == Paint.Align.RIGHT ?
                getPaddingLeft() + textWidth :
                getPaddingLeft();

        for (int i = 0; i < lines.size(); i++) {
            // The baseline moves down before each line is drawn. With paddingTop 0, lineHeight 30
            // and spacing 16, the baselines fall at 46, 92 and 138.
            topPadding += getLineHeight() + getLineSpace();
            canvas.drawText(lines.get(i),
                    xPadding,
                    topPadding,
                    getTextPaint());

        }
    }

    /**
     * Splits the text on "\n" into paragraphs and each paragraph on single spaces, then grows a
     * line one word (plus a trailing space) at a time and measures it. With 10px per character,
     * textWidth 50 and the paragraph "aa bb cc": "aa " measures 30. "aa bb " measures 60, which
     * overflows, so "aa" is justified and added and i-- retries "bb" on a new line. The same
     * happens to "bb". "cc " is the last word and is added without justification. An empty
     * paragraph becomes the line " ", so blank lines are kept.
     */
    private List<String> splitLines(String str) {

        List<String> lines = new ArrayList<String>();
        String line = "";

        String[] paragraphs = str.split("\n");
        for (String paragraph : paragraphs) {
            String paragraphWords[] = paragraph.split(" ");
            for (int i = 0; i < paragraphWords.length; i++) {
                line += paragraphWords[i] + " ";
                float w1 = getTextPaint().measureText(line);
                // An exact fit is added as it stands, trailing space included, without
                // justification.
                if (textWidth == w1) {
                    lines.add(line);
                    line = "";
                } else if (textWidth < w1) {
                    int la = paragraphWords[i].length();
                    // Removes the word that overflowed along with its trailing space: its length
                    // plus 1 characters.
                    line = line.substring(0, line.length() - la - 1);

                    if (line.trim().length() != 0) {
                        lines.add(justifyLine(textPaint, line.trim(), textWidth));
                        line = "";
                        // Steps back so the word that overflowed starts the next line.
                        i--;
                    } else {
                        // A single word wider than the whole width gets a line to itself without
                        // being cut.
                        lines.add(paragraphWords[i]);
                        line = "";
                    }
                } else if (i == paragraphWords.length - 1) {
                    // The last word of a paragraph closes its line without justification. This
                    // also leaves line empty before the next paragraph starts.
                    lines.add(line);
                    line = "";
                }

            }
        }
        return lines;
    }

    /**
     * Widens the line one space at a time until its measured width reaches textViewWidth. Each
     * pass turns a single space into a double one. For "aa bb cc": the space at 2 gives "aa  bb
     * cc". The search then resumes at 4 and finds 6, giving "aa  bb  cc". At 8 nothing is found,
     * so the search restarts from index 1 and widens the first gap to three spaces. The loop stops
     * when a line has no space at all (one word) or when it measures 0.
     */
    private String justifyLine(TextPaint textPaint, String lastLine, int textViewWidth) {
        float size = textPaint.measureText(lastLine);
        int offset = 0;

        while (size < textViewWidth && size > 0f) {
            // Skips past the pair just inserted so the next pass widens the next gap rather than
            // the same one.
            offset += 2;

            offset = lastLine.indexOf(" ", offset);
            if (offset == -1) {
                offset = lastLine.indexOf(" ", 1);
                if (offset == -1)
                    break;
            }

            lastLine = lastLine.substring(0, offset) + "  " + lastLine.substring(offset + 1, lastLine.length());
            size = textPaint.measureText(lastLine);
        }

        return lastLine;
    }

    private void setLineHeight(TextPaint textPaint) {
        // Uses only this fixed sample, so the row height depends on the text size and on this
        // string's glyph bounds, not on what is displayed.
        String text = "??? ???? ???? ?? ???? ??? ?????? ????";

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        setLineHeight(bounds.height());
    }

    public void updateViewHeight(int linesCount, int rectHeight, int lineSpace) {
        // The total height is linesCount rows of (line height + spacing), plus one more spacing,
        // plus the top and bottom padding. For 3 lines of 30px with spacing 16 and padding 10 top
        // and 0 bottom, that is 138 + 16 + 10 = 164.
        int newHeight = linesCount * (rectHeight + lineSpace);
        setMeasuredViewHeight(
                newHeight +
                        lineSpace +
                        (getPaddingTop() + getPaddingBottom()));
    }

    private int getLineHeight() {
        return lineHeight;
    }

    private void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    private void setMeasuredViewHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    public String getText() {
        return text;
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

    public void setScaledTextSize(int unit, float value) {
        // Converts value from the given TypedValue unit using the screen's display metrics. Unit 0
        // is pixels, so such a value passes through unchanged.
        float pixels = TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
        setTextSize(pixels);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        // This only redraws. A new spacing changes the height at the next measure, which bind
        // requests at its end.
        invalidate();
    }

    public void setTextColor(int color) {
        getTextPaint().setColor(color);
        invalidate();
    }

    public int getLineSpace() {
        return this.lineSpacing;
    }

    public Paint.Align getAlignment() {
        return getTextPaint().getTextAlign();
    }

    /**
     * A null model returns at once and leaves the view as it was. Otherwise every property is
     * reset, starting with a fresh paint, so nothing from an earlier bind carries over.
     */
    @Override
    public void bind(Text text) {
        if (text == null) return;
        int extraPadding = Dimens.dpToPx(14.0F);
        initPaint();

        setText(HtmlEntities.unescapeHtml(text.getText()));

        Integer textSize = text.getTextSize();
        if (textSize != null) {
            // The size in dp is converted to pixels here, then passed with unit 0 (pixels), so
            // applyDimension leaves it unchanged. The default is 15dp.
            setScaledTextSize(0, Dimens.dpToPx(textSize));
        } else {
            setScaledTextSize(0, Dimens.dpToPx(15.0F));
        }

        Float lineHeight = text.getLineSpace();
        if (lineHeight != null) {
            // The model's spacing is in dp and is rounded after conversion. The default is 16dp.
            setLineSpacing(Math.round(Dimens.dpToPx(lineHeight)));
        } else {
            setLineSpacing(Dimens.dpToPx(16.0F));
        }

        Color textColor = text.getColor();
        if (textColor != null) {
            setTextColor(textColor.toColorInt());
        } else {
            // When the model has no colour, the text is painted opaque green, ARGB 0xff00ff00.
            setTextColor(0xff00ff00);
        }

        Color bgColor = text.getBackground();
        if (bgColor != null) {
            setBackgroundColor(bgColor.toColorInt());
        } else {
            // When the model has no background, a fully transparent colour is used.
            setBackgroundColor(0x00000000);
        }

        // Padding is cleared first, so the conversions below start from zero and not from any
        // earlier bind or from XML.
        setPadding(0, 0, 0, 0);
        Padding padding = text.getPadding();

        // Both directions pass the same arguments: the current left, top and right padding
        // converted from dp, with the bottom cleared.
        if (RtlUtils.isRtl()) {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        } else {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()),
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()),
                    0);
        }

        // Model padding is given in dp on all four sides. Without it, 14dp is added on the left
        // and right, and the bottom stays 0.
        if (padding != null) {
            setPadding(
                    Dimens.dpToPx(padding.getLeft()),
                    Dimens.dpToPx(padding.getTop()),
                    Dimens.dpToPx(padding.getRight()),
                    Dimens.dpToPx(padding.getBottom())
            );
        } else {
            setPadding(
                    Dimens.dpToPx(getPaddingLeft()) + extraPadding,
                    Dimens.dpToPx(getPaddingTop()),
                    Dimens.dpToPx(getPaddingRight()) + extraPadding,
                    0
            );
        }

        // requestLayout makes onMeasure split the new text again at the new size, and invalidate
        // repaints it.
        requestLayout();
        invalidate();
    }

    /**
     * The view is its own holder.
     */
    @Override
    public View getView() {
        return this;
    }
}
