/*
 * Button that reads gravity, font type and start/end padding from its XML attributes when it is
 * built. It maps gravity and padding onto left or right using the RTL flag from its RtlDelegate,
 * and sets a font that defaults to BOLD_UI. Every constructor funnels into applyAttributes.
 */
package com.lanravia.nargeel.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;
import com.lanravia.nargeel.rtlizer.util.RtlFont;
import com.lanravia.nargeel.rtlizer.util.RtlFont.FontType;

/**
 * Extension of buttons which adapts its layout direction to RTL
 * Also you can control how the text inside the button behaves in RTL
 * by setting the {@link com.lanravia.nargeel.rtlizer.util.RtlFont.FontType}
 */
@SuppressWarnings("unused")
public class RtlButton extends AppCompatButton implements RtlAware {

    /**
     * Field initializers run after the super constructor returns but before the constructor body,
     * so the delegate already exists when applyAttributes calls isRtl().
     */
    private RtlDelegate delegate = new RtlDelegate();

    public RtlButton(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Sets a static flag shared by all Rtl views; this method only ever sets it to true.
        if (isInEditMode()) RtlLayoutUtils.inEditMode = true;

        FontType fontType = RtlFont.FontType.BOLD_UI;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, RtlAttrs.RtlButton, defStyleAttr, defStyleRes);
            // -1 marks an attribute that was not set, so an unset gravity leaves the button's own
            // gravity alone. All values are copied into locals first so the array can be recycled
            // before they are used.
            int gravity = ta.getInt(RtlAttrs.RtlButton_android_gravity, -1);
            int typefaceIndex = ta.getInt(RtlAttrs.RtlButton_fontType, -1);
            int padStart = (int) ta.getDimension(RtlAttrs.RtlButton_padStart, 0);
            int padEnd = (int) ta.getDimension(RtlAttrs.RtlButton_padEnd, 0);
            ta.recycle();

            if (gravity != -1) setGravity(RtlLayoutUtils.resolveGravity(isRtl(), gravity));
            // The attribute value indexes FontType.values(), so it must follow the enum's
            // declaration order; an out-of-range value throws ArrayIndexOutOfBoundsException.
            if (typefaceIndex != -1) fontType = RtlFont.FontType.values()[typefaceIndex];
            RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);

        }
        setTypeface(fontType);
    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        delegate.setRtlizerListener(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    public void setTypeface(FontType fontType) {
        // In edit mode no font is applied, whatever fontType is passed.
        if (isInEditMode()) return;
        RtlFont.applyFont(this, fontType);
    }


}
