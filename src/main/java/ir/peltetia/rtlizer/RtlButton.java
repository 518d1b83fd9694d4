/*
 * Button that, during construction, sets its gravity, start/end padding and font from its own
 * styleable attributes, passing the direction from isRtl along so start and end can become left or
 * right. Every constructor ends in initAttributes, and setTypeface hands the chosen FontType to
 * RtlFonts except in the layout editor.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Although Button extends TextView, its attributes are separated from TextView
 * attributes.
 */
public class RtlButton extends Button implements RtlizableView {

    /**
     * Only setRtlizerListener assigns this, and that cannot run before construction ends, so
     * initAttributes always takes its direction from RtlHelper.isDefaultRtl().
     */
    private RtlizerListener rtlizerListener;

    public RtlButton(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Sets a static flag on RtlHelper that every view in the process shares; nothing here
        // resets it.
        if (isInEditMode())
            RtlHelper.editMode = true;

        // Buttons default to the bold UI font, while RtlTextView and RtlEditText default to
        // regular.
        FontType fontType = FontType.BOLD_UI;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlButton, defStyleAttr, defStyleRes);

            // -1 means the attribute is absent, so the superclass gravity and the default font are
            // left as they are.
            int gravity = a.getInt(RtlStyleable.RtlButton_android_gravity, -1);
            int fontTypeIndex = a.getInt(RtlStyleable.RtlButton_fontType, -1);
            int paddingStart = (int) a.getDimension(RtlStyleable.RtlButton_padStart, 0);
            int paddingEnd = (int) a.getDimension(RtlStyleable.RtlButton_padEnd, 0);

            a.recycle();

            if (gravity != -1) {
                setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
            }
            if (!(fontTypeIndex == -1)) {
                // The attribute value is used as an ordinal, so FontType's declaration order must
                // match the values the attribute defines; for example, 0 selects the first
                // constant.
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
        // In the layout editor the font is never applied, so the preview keeps the inherited
        // typeface.
        if (!isInEditMode()) {
            RtlFonts.applyTypeface(this, fontType);
        }
    }

}
