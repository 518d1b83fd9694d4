/*
 * An AppCompatTextView that applies its XML once at construction: theme-referenced text, a named
 * or default font, pixel text size, and direction-aware gravity and padding. Direction for gravity
 * and padding comes from per-view force attributes, falling back to RtlUtils.isRtl rather than the
 * delegate. The font name is kept in a field, saved and restored with instance state, and
 * re-applied whenever a font-update event arrives. It only receives those events between attach
 * and detach.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.util.RtlFont;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtlTextView extends AppCompatTextView implements RtlizerView {
    private RtlDelegate delegate = new RtlDelegate();
    /**
     * Name passed to the font manager; it is set from XML or setTypeface and may stay null.
     */
    private String fontName;

    public RtlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    /**
     * Static, but it writes the view's fontName field and must run after the view's superclass
     * constructor.
     */
    private static void applyAttributes(RtlTextView textView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // apply text as an attribute.
        // we only support themed attributes. starts with '?'
        if (attrs == null) {
            if (!textView.isInEditMode()) {
                // Without attributes only the default font is applied; the layout editor skips
                // fonts entirely.
                RtlizerFontManager.getInstance().applyDefault(textView);
            }
            return;
        }
        // A provider's context, when given, supplies the styled attributes in place of the view's
        // own.
        final TypedArray styledAttributes = (textView.getRtlContext() == null) ?
                textView.getContext().obtainStyledAttributes(attrs, R.styleable.RtlTextView, defStyleAttr, defStyleRes) :
                textView.getRtlContext().obtainStyledAttributes(attrs, R.styleable.RtlTextView, defStyleAttr, defStyleRes);

        String attributedString = styledAttributes.getString(R.styleable.RtlTextView_android_text);
        if (attributedString != null) {
            // "?" followed by a decimal attribute id is resolved against the view's theme. A
            // non-numeric id or any failure during resolution falls back to the raw string.
            if (attributedString.startsWith("?")) {
                try {
                    textView.setText(ThemeResolver.resolveThemeText(textView.getContext(), Integer.parseInt(attributedString.substring(1))));
                } catch (Exception e) {
                    System.err.println("failed to set attributed text. falling back to " + attributedString);
                    textView.setText(attributedString);
                }
            } else {
                textView.setText(attributedString);
            }
        }

        if (!textView.isInEditMode()) {
            // rtlizer_font wins; rtlizerFont is read only when it is absent.
            textView.fontName = styledAttributes.getString(R.styleable.RtlTextView_rtlizer_font);
            if (textView.fontName == null) {
                // alternative attribute name
                textView.fontName = styledAttributes.getString(R.styleable.RtlTextView_rtlizerFont);
            }
            if (textView.fontName != null) {
                RtlizerFontManager.getInstance().applyNamed(textView, textView.fontName);
            } else {
                RtlizerFontManager.getInstance().applyDefault(textView);
            }
        }

        // Read as whole pixels, so setTextSize uses COMPLEX_UNIT_PX to avoid scaling again. -1
        // marks the attribute as absent.
        float textSize = styledAttributes.getDimensionPixelSize(R.styleable.RtlTextView_android_textSize, -1);
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Setting either flag to true skips both the gravity and the padding adjustment.
        boolean disablePadding = styledAttributes.getBoolean(R.styleable.RtlTextView_rtlizer_disable, false);
        // alternative attribute name
        if (!disablePadding) {
            disablePadding = styledAttributes.getBoolean(R.styleable.RtlTextView_disable_rtlizer, false);
        }
        if (!disablePadding) {
            int gravity = styledAttributes.getInt(R.styleable.RtlTextView_android_gravity, -1);
            if (gravity != -1) {
                // The XML gravity is OR-ed into the current gravity before start/end are turned
                // into left/right.
                textView.setGravity(RtlUtils.adjustGravity(resolveDirection(styledAttributes), gravity | textView.getGravity()));
            }

            int paddingStart = (int) styledAttributes.getDimension(R.styleable.RtlTextView_padStart, 0);
            int paddingEnd = (int) styledAttributes.getDimension(R.styleable.RtlTextView_padEnd, 0);
            // Direction is resolved per view here, so force attributes can override the global
            // direction for this view only.
            RtlUtils.applyPadding(textView, resolveDirection(styledAttributes), paddingStart, paddingEnd);
        }

        styledAttributes.recycle();
    }

    /**
     * rtlizer_force is read with -1 meaning absent, then force_rtlizer with default 0. A value of
     * 0 uses the global direction, 1 forces RTL, and any other value forces LTR; e.g.
     * force_rtlizer 2 gives false.
     */
    private static boolean resolveDirection(TypedArray styledAttributes) {
        // rtlizer_force takes precedence over force_rtlizer
        int dir = styledAttributes.getInt(R.styleable.RtlTextView_rtlizer_force, -1);
        if (dir == -1) {
            dir = styledAttributes.getInt(R.styleable.RtlTextView_force_rtlizer, 0);
        }
        switch (dir) {
            case 0:
                return RtlUtils.isRtl();
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Wraps the parent state so the font name survives recreation.
        return new State(superState, fontName);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the State produced by onSaveInstanceState; the inner superState goes back to the
        // parent.
        State ss = (State) state;
        super.onRestoreInstanceState(ss.superState);
        fontName = ss.fontName;
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // update isRtl if needed
        if (isInEditMode()) {
            RtlUtils.forceRtl = true;
        }

        // The editor flag is set first, so resolveDirection's fallback reports RTL there.
        applyAttributes(this, attrs, defStyleAttr, defStyleRes);
    }

    public void setRtlizerListener(RtlProvider listener) {
        delegate.setListener(listener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    @Override
    public Context getRtlContext() {
        return delegate.getRtlContext();
    }

    public void setTypeface(RtlFont.FontType typeSpec) {
        if (isInEditMode()) {
            return;
        }
        // Stored as a name so later font updates and restored state use the same font.
        fontName = typeSpec.toString();
        RtlizerFontManager.getInstance().applyNamed(this, fontName);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Must pair with the unregister on detach so only attached views get font events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontUpdated(RtlizerFontManager.Placeholder data) {
        // Runs on the main thread and re-applies whatever fontName the view currently holds.
        RtlizerFontManager.getInstance().applyNamed(this, fontName);
    }

    /**
     * Class for managing {@link RtlTextView} instance state.
     */
    public static class State implements Parcelable {

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
        /**
         * Parent view state, written first and read first.
         */
        private Parcelable superState;
        private String fontName;

        State(Parcelable superState, String fontName) {
            this.superState = superState;
            this.fontName = fontName;
        }

        private State(Parcel in) {
            // Uses the TextView.SavedState class loader to rebuild the parent state; the order
            // must match writeToParcel.
            this.superState = in.readParcelable(TextView.SavedState.class.getClassLoader());
            fontName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);
            dest.writeString(fontName);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written.
            return 0;
        }
    }
}
