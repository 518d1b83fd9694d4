/*
 * Inflates an AppCompatTextView that reads start/end padding, gravity and a font type from XML,
 * then applies the font through RtlFont. Gravity and padding are resolved using the direction from
 * the RtlDelegate field. A font is always applied on construction, even without XML.
 */
package com.lanravia.nargeel.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;
import com.lanravia.nargeel.rtlizer.util.RtlFont;
import com.lanravia.nargeel.rtlizer.util.RtlFont.FontType;

public class RtlTextView extends AppCompatTextView implements RtlAware {

    private RtlDelegate directionHelper = new RtlDelegate();

    public RtlTextView(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet, defStyleAttr, 0);
    }

    public void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) {
            RtlLayoutUtils.editMode = true;
        }
        // Font used when there is no AttributeSet or no fontType attribute.
        FontType fontType = FontType.REGULAR_UI;
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, RtlAttrs.RtlTextView, defStyleAttr, defStyleRes);
            int fontTypeIntegerId = attributes.getInt(RtlAttrs.RtlTextView_fontType, -1);
            // -1 means the attribute is absent; in that case the TextView keeps its own gravity,
            // unlike the layouts, which default to START|TOP.
            int gravity = attributes.getInt(RtlAttrs.RtlTextView_android_gravity, -1);
            int padStart = (int)attributes.getDimension(RtlAttrs.RtlTextView_padStart, 0);
            int padEnd = (int)attributes.getDimension(RtlAttrs.RtlTextView_padEnd, 0);
            attributes.recycle();

            if (gravity != -1) {
                setGravity(RtlLayoutUtils.resolveGravity(isRtl(), gravity));
            }
            if (fontTypeIntegerId != -1) {
                // The attribute is an ordinal: 2 gives BOLD. A value outside 0–3 throws
                // ArrayIndexOutOfBoundsException.
                fontType = FontType.values()[fontTypeIntegerId];
            }

            RtlLayoutUtils.applyPadding(this, isRtl(), padStart, padEnd);
        }

        setTypeface(fontType);
    }

    public void setRtlizerListener(RtlizerListener rtlizerListener) {
        directionHelper.setListener(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return directionHelper.isRtl();
    }

    public void setTypeface(FontType fontType) {
        // In the layout preview no font asset is loaded and the default typeface stays.
        if (isInEditMode()) {
            return;
        }
        RtlFont.applyFont(this, fontType);
    }

}
