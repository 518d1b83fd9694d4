/*
 * EditText with the same construction-time gravity, padding and font handling as RtlTextView, plus
 * a restyled error popup. setError wraps the message in a font tag coloured by errorColor, records
 * in hasError whether an error is showing and notifies an ErrorSetListener. onTextChanged then
 * clears a showing error on the next edit, so any text change dismisses it.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

public class RtlEditText extends EditText implements RtlizableView {

    /**
     * True only while a non-null error is showing; onTextChanged reads it to decide whether to
     * clear the error.
     */
    private boolean hasError;
    /**
     * Inserted verbatim into the font tag's color attribute, so it must be a colour string that
     * Html.fromHtml accepts, such as "#FF0000".
     */
    private String errorColor = "#FFFFFF";
    private RtlizerListener rtlizerListener;
    private ErrorSetListener errorSetListener;

    public RtlEditText(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RtlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode())
            RtlHelper.editMode = true;

        FontType fontType = FontType.REGULAR_UI;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlEditText, defStyleAttr, defStyleRes);

            int fontTypeIndex = a.getInt(RtlStyleable.RtlEditText_fontType, -1);
            int gravity = a.getInt(RtlStyleable.RtlEditText_android_gravity, -1);
            int paddingStart = (int) a.getDimension(RtlStyleable.RtlEditText_padStart, 0);
            int paddingEnd = (int) a.getDimension(RtlStyleable.RtlEditText_padEnd, 0);

            a.recycle();

            if (gravity != -1) {
                setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
            }
            if (!(fontTypeIndex == -1)) {
                fontType = FontType.values()[fontTypeIndex];
            }

            RtlHelper.applyPadding(this, isRtl(), paddingStart, paddingEnd);

        }

        setTypeface(fontType);

    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        this.rtlizerListener = rtlizerListener;
    }

    @Override
    public boolean isRtl() {
        if (rtlizerListener == null) {
            return RtlHelper.isDefaultRtl();
        }
        return rtlizerListener.isRtl();
    }

    public void setTypeface(FontType fontType) {
        if (!isInEditMode()) {
            RtlFonts.applyTypeface(this, fontType);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The message is concatenated into the markup unescaped, so tags inside it are parsed as
        // HTML too. A null message passes through as null, which removes the error.
        super.setError(error == null ? null : Html.fromHtml("<font color='" + errorColor + "'>" + error + "</font>"),
                icon);
        hasError = error != null;

        // The listener is notified on every call, including the clear that onTextChanged triggers,
        // so onErrorCleared fires once per shown error when the user starts typing.
        if (errorSetListener != null) {
            if (error == null) {
                errorSetListener.onErrorCleared();
            } else {
                errorSetListener.onErrorSet();
            }
        }
    }

    public void setErrorColor(String hexColor) {
        // Takes effect from the next setError; an error already showing keeps the colour it was
        // built with.
        this.errorColor = hexColor;
    }

    public void setOnErrorSetListener(ErrorSetListener errorSetListener) {
        this.errorSetListener = errorSetListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int after) {
        super.onTextChanged(text, start, lengthBefore, after);
        // setError(null) goes through TextView into the two-argument override above, which resets
        // hasError, so later keystrokes skip this branch.
        if (hasError) {
            setError(null);
        }
    }

}
