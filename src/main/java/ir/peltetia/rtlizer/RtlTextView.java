/*
 * TextView that, during construction, sets its gravity, start/end padding and font from its own
 * styleable attributes, passing the direction from isRtl along. Every constructor ends in
 * initAttributes, and setTypeface passes the FontType to RtlFonts except in the layout editor.
 */
package ir.peltetia.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class RtlTextView extends TextView implements RtlizableView {

    /**
     * Null until setRtlizerListener runs after construction, so initAttributes always uses
     * RtlHelper.isDefaultRtl().
     */
    private RtlizerListener rtlizerListener;

    public RtlTextView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode())
            RtlHelper.editMode = true;

        // The regular UI font is used when no fontType is declared or attrs is null.
        FontType fontType = FontType.REGULAR_UI;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, RtlStyleable.RtlTextView, defStyleAttr, defStyleRes);

            int fontTypeIndex = a.getInt(RtlStyleable.RtlTextView_fontType, -1);
            // -1 marks an absent attribute, so the inherited gravity is left alone.
            int gravity = a.getInt(RtlStyleable.RtlTextView_android_gravity, -1);
            int paddingStart = (int) a.getDimension(RtlStyleable.RtlTextView_padStart, 0);
            int paddingEnd = (int) a.getDimension(RtlStyleable.RtlTextView_padEnd, 0);

            a.recycle();

            if (gravity != -1) {
                setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
            }
            if (!(fontTypeIndex == -1)) {
                // The value is a FontType ordinal: 0 selects the first declared constant, so the
                // enum order must match the attribute's values.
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
