/*
 * Text input that applies RTL-resolved gravity, padding and a font from its XML attributes, like
 * the other Rtl widgets. It also shows errors in a configurable color and tracks whether an error
 * is shown, so the next text change clears it. Each set or clear is reported to an optional
 * ErrorSetListener.
 */
package com.lanravia.nargeel.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ar;
import android.util.AttributeSet;

import com.lanravia.nargeel.rtlizer.util.HtmlUtils;
import com.lanravia.nargeel.rtlizer.util.RtlDelegate;
import com.lanravia.nargeel.rtlizer.util.RtlFont;
import com.lanravia.nargeel.rtlizer.util.RtlFont.FontType;

/**
 * EditText that is capable of detecting layout direction for you.
 * It also allows you to control how the text inside it behaves with RTL
 * by setting the type of font you use in it.
 * The default FontType for RTlEditText is {@link com.lanravia.nargeel.rtlizer.util.RtlFont.FontType#REGULAR_UI}
 */
@SuppressWarnings("unused")
public class RtlEditText extends ar implements RtlAware {

    /**
     * True after setError with non-null text and false after a null one; onTextChanged reads it to
     * decide whether to clear.
     */
    private boolean hasError;
    private ErrorSetListener errorListener;
    private RtlDelegate delegate = new RtlDelegate();
    /**
     * Color string placed in the font tag wrapped around each error; changing it affects only
     * errors set later.
     */
    private String errorColor = "#FFFFFF";

    public RtlEditText(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);

    }

    public RtlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) RtlLayoutUtils.inEditMode = true;

        FontType fontType = FontType.REGULAR_UI;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, RtlAttrs.RtlEditText, defStyleAttr, defStyleRes);
            int typefaceIndex = ta.getInt(RtlAttrs.RtlEditText_fontType, -1);
            int gravity = ta.getInt(RtlAttrs.RtlEditText_android_gravity, -1);
            int padStart = (int) ta.getDimension(RtlAttrs.RtlEditText_padStart, 0);
            int padEnd = (int) ta.getDimension(RtlAttrs.RtlEditText_padEnd, 0);
            ta.recycle();

            if (gravity != -1) {
                setGravity(RtlLayoutUtils.resolveGravity(isRtl(), gravity));
            }

            // Same ordinal lookup as the other Rtl widgets: the attribute value indexes
            // FontType.values() and must fall within its range.
            if (typefaceIndex != -1) fontType = FontType.values()[typefaceIndex];

            RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);
        }
        setTypeface(fontType);
    }

    /**
     * Set a rtlizerListener to this EditText,
     * so you can know the moment when the layout direction is set for it.
     */
    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        delegate.setRtlizerListener(rtlizerListener);
    }

    /**
     * Indicates whether this view's layout direction is RTL or not.
     */
    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    public void setTypeface(FontType fontType) {
        if (isInEditMode()) return;
        RtlFont.applyFont(this, fontType);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The error "Required" becomes the markup <font color='#FFFFFF'>Required</font>. The text
        // goes in unescaped, so any HTML tags inside the error are parsed as well, while null
        // passes straight through to clear the error.
        CharSequence coloredError = error == null ? null : HtmlUtils.fromHtml("<font color='" + errorColor + "'>" + error + "</font>");
        super.setError(coloredError, icon);
        // Updated after super.setError, so hasError and the listener calls match the error now on
        // the view.
        hasError = error != null;

        if (errorListener != null) {
            // Each call to this method fires exactly one callback, onErrorCleared for null and
            // onErrorSet otherwise, even when the same error is set twice.
            if (error == null) errorListener.onErrorCleared();
            else errorListener.onErrorSet();
        }
    }

    public void setErrorColor(String errorColor) {
        this.errorColor = errorColor;
    }

    public void setOnErrorSetListener(ErrorSetListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any edit clears a shown error; the check keeps plain typing from calling setError when
        // no error is shown.
        if (hasError) {
            setError(null);
        }
    }

}
