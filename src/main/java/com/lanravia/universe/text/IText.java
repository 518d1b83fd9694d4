/*
 * An abstract text element whose styling properties come from JSON through short or long keys.
 * Three helpers turn raw strings into platform values: gravity becomes an android.view.Gravity int
 * that depends on layout direction, font style becomes an RtlFont type, and ellipsize becomes a
 * TextUtils.TruncateAt. Unknown strings fall back to a default instead of failing.
 */
package com.lanravia.universe.text;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.rtlizer.RtlLayoutUtils;
import com.lanravia.nargeel.rtlizer.util.RtlFont;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;

public abstract class IText extends Element {

    @SerializedName(value = "tx", alternate = "text")
    abstract public String getText();

    @SerializedName(value = "ts", alternate = "text_size")
    abstract public Integer getTextSize();

    @SerializedName(value = "c", alternate = "color")
    abstract public Color getColor();

    @SerializedName(value = "b", alternate = "background")
    abstract public Color getBackground();

    @SerializedName(value = "ls", alternate = "line_space")
    abstract public Float getLineSpace();

    @SerializedName(value = "tg", alternate = "gravity")
    abstract public String getGravity();

    // returns android.view.Gravity values
    @SuppressLint("RtlHardcoded")
    public int getAlignment() {
        // A missing gravity is treated as "start", which resolves by layout direction below.
        String gravity = getGravity();
        if (gravity == null) {
            gravity = "start";
        }
        // 5, 3, 17, 1 and 16 are Gravity.RIGHT, LEFT, CENTER, CENTER_HORIZONTAL and
        // CENTER_VERTICAL.
        int right = 5;
        switch (gravity) {
            case "right":
                return 5;
            case "left":
                return 3;
            case "end":
                // "end" flips with direction: in RTL it gives 3 (left), in LTR it gives 5 (right).
                return RtlLayoutUtils.isRtl() ? 3 : right;
            case "center":
                return 17;
            case "center_h":
                return 1;
            case "center_v":
                return 16;
            case "start":
            default:
                // "start", null and any unrecognised or differently cased string, such as "Right",
                // give 3 (left) in LTR and 5 (right) in RTL.
                return !RtlLayoutUtils.isRtl() ? 3 : right;
        }
    }

    @SerializedName(value = "p", alternate = "padding")
    abstract public Padding getPadding();

    @SerializedName(value = "fs", alternate = "font_style")
    abstract public String getFontStyle();

    @SuppressLint("RtlHardcoded")
    public RtlFont.FontType getFontType() {
        String fontStyle = getFontStyle();
        // Both a null style and any unknown value end up as REGULAR_UI; the matching is
        // case-sensitive, so "bold" gives REGULAR_UI.
        if (fontStyle == null) {
            fontStyle = "REGULAR_UI";
        }
        switch (fontStyle) {
            case "REGULAR":
                return RtlFont.FontType.REGULAR;
            case "BOLD":
                return RtlFont.FontType.BOLD;
            case "BOLD_UI":
                return RtlFont.FontType.BOLD_UI;
            case "REGULAR_UI":
            default:
                return RtlFont.FontType.REGULAR_UI;
        }
    }

    @SerializedName(value = "ml", alternate = "max_line")
    abstract public Integer getMaxLine();

    @SerializedName(value = "es", alternate = "ellipsize")
    abstract public String getEllipsize();

    @SuppressLint("RtlHardcoded")
    public TextUtils.TruncateAt getTruncateAt() {
        String ellipsize = getEllipsize();
        // No ellipsize value means no truncation mode is returned, so the caller gets null.
        if (ellipsize == null) {
            return null;
        }
        switch (ellipsize) {
            case "marquee":
                return TextUtils.TruncateAt.MARQUEE;
            case "middle":
                return TextUtils.TruncateAt.MIDDLE;
            case "start":
                return TextUtils.TruncateAt.START;
            case "end":
            default:
                // "end" and any unrecognised value, for example "END", give TruncateAt.END.
                return TextUtils.TruncateAt.END;
        }
    }

    @SerializedName(value = "h", alternate = "height")
    abstract public Float getHeightValue();
}
