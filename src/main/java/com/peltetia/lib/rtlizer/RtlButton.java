/*
 * Button that applies its own styled attributes when it is built: it resolves its text, picks a
 * font through RtlizerFontManager, sets a pixel text size, and adjusts gravity for right-to-left
 * unless that is turned off. The chosen font name is kept in a field, saved and restored with the
 * view state, and applied again on each RtlizerFontManager.Placeholder event received through
 * EventBus while the view is attached. RTL answers and the context used for reading attributes
 * come from an RtlDelegate.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.util.RtlFont;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtlButton extends AppCompatButton implements RtlizerView {
  /**
   * Answers isRtl and getRtlContext; its listener is set through setRtlizerListener.
   */
  private RtlDelegate delegate = new RtlDelegate();

  /**
   * Stays null when no font attribute was given and the default font was applied.
   */
  private String fontName;

  public RtlButton (Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  private static void applyAttributes(RtlButton button, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Without attributes only the default font is applied, and not in the layout editor.
    if (attrs == null) {
      if (!button.isInEditMode()) {
        RtlizerFontManager.getInstance().applyDefault(button);
      }
      return;
    }

    // Attributes are read with the delegate's context when it has one, and with the view's own
    // context otherwise.
    Context context = button.getRtlContext() == null ? button.getContext() : button.getRtlContext();
    TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.RtlButton, defStyleAttr, defStyleRes);

    String text = a.getString(ResourceIds.Styleables.RtlButton_android_text);
    if (text != null) {
      // A value such as "?123" is read as a theme attribute id: the digits after "?" are parsed
      // and resolved through ThemeResolver. Any failure, such as non-numeric text, falls back to
      // showing the raw string.
      if (text.startsWith("?")) {
        try {
          button.setText(ThemeResolver.resolveThemeText(button.getContext(), Integer.parseInt(text.substring(1))));
        }
        catch (Exception e) {
          System.err.println("failed to set attributed text. falling back to " + text);
          button.setText(text);
        }
      }
      else {
        button.setText(text);
      }
    }

    if(!button.isInEditMode()) {
      // Two spellings of the font attribute are checked, rtlizer_font first.
      button.fontName = a.getString(ResourceIds.Styleables.RtlButton_rtlizer_font);
      if (button.fontName == null) button.fontName = a.getString(ResourceIds.Styleables.RtlButton_rtlizerFont);
      if (button.fontName != null)
        RtlizerFontManager.getInstance().applyNamed(button, button.fontName);
      else
        RtlizerFontManager.getInstance().applyDefault(button);
    }

    // -1 marks a missing attribute; otherwise the size is already in pixels, so it is set with the
    // pixel unit.
    float textSize = a.getDimensionPixelSize(ResourceIds.Styleables.RtlButton_android_textSize, -1);
    if (textSize != -1) {
      button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    // Either spelling of the disable attribute turns off the gravity adjustment.
    boolean ignoreRtlizer = a.getBoolean(ResourceIds.Styleables.RtlButton_rtlizer_disable, false);
    if (!ignoreRtlizer) {
      ignoreRtlizer = a.getBoolean(ResourceIds.Styleables.RtlButton_disable_rtlizer, false);
    }

    if (!ignoreRtlizer) {
      int gravity = a.getInt(ResourceIds.Styleables.RtlButton_android_gravity, -1);
      if (gravity != -1) {
        // The requested gravity is ORed with the current gravity, and RtlUtils.adjustGravity then
        // picks the side from the force decision.
        gravity = RtlUtils.adjustGravity(isRtlForced(a), gravity | button.getGravity());
        button.setGravity(gravity);
      }
    }

    a.recycle();
  }

  /**
   * Reads rtlizer_force first and then force_rtlizer. Value 0, which is also the result when both
   * are missing, follows RtlUtils.isRtl(); 1 forces RTL; any other value forces LTR.
   */
  private static boolean isRtlForced(TypedArray a) {
    int forceRtlState = a.getInt(ResourceIds.Styleables.RtlButton_rtlizer_force, -1);
    if (forceRtlState == -1) {
      forceRtlState = a.getInt(ResourceIds.Styleables.RtlButton_force_rtlizer, 0);
    }

    boolean forceRtl;
    switch (forceRtlState) {
      case 0:
        forceRtl = RtlUtils.isRtl();
        break;
      case 1:
        forceRtl = true;
        break;
      default:
        forceRtl = false;
    }

    return forceRtl;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The view is registered only while attached, and onDetachedFromWindow unregisters it, so only
    // attached views get font updates.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFontUpdated(RtlizerFontManager.Placeholder placeholder) {
    // Uses whatever fontName holds, which is null when the default font was applied.
    RtlizerFontManager.getInstance().applyNamed(this, fontName);
  }

  public void init (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // In the layout editor this sets a static RtlUtils flag that every other user of RtlUtils sees
    // too.
    if (isInEditMode()) RtlUtils.forceRtl = true;
    applyAttributes(this, attrs, defStyleAttr, defStyleRes);
  }

  public void setRtlizerListener (RtlProvider listener) {
    delegate.setListener(listener);
  }

  @Override
  public Parcelable onSaveInstanceState () {
    Parcelable superState = super.onSaveInstanceState();
    return new State(superState, fontName);
  }

  @Override
  public void onRestoreInstanceState (Parcelable state) {
    // Expects the State built by onSaveInstanceState; any other Parcelable throws
    // ClassCastException.
    RtlButton.State customViewState = (RtlButton.State) state;
    super.onRestoreInstanceState(customViewState.superState);
    // Only the name is restored here; the font itself is applied again on the next font-update
    // event.
    fontName = customViewState.fontName;
  }

  @Override
  public boolean isRtl () {
    return delegate.isRtl();
  }

  @Override
  public Context getRtlContext () {
    return delegate.getRtlContext();
  }

  /**
   * Does nothing in the layout editor. Otherwise the enum's string becomes fontName, so it is
   * saved with the state and used again on font updates.
   */
  public void setTypeface(RtlFont.FontType fontType) {
    if (isInEditMode()) return;
    fontName = fontType.toString();
    RtlizerFontManager.getInstance().applyNamed(this, fontName);
  }

  /**
   * Wraps the parent's saved state and the font name; writeToParcel and the Parcel constructor
   * must keep the same field order.
   */
  public static class State implements Parcelable {
    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator() {

      public State createFromParcel(Parcel in) {
        return new State(in);
      }

      public State[] newArray(int size) {
        return new State[size];
      }
    };
    private Parcelable superState;
    private String fontName;

    State(Parcelable superState, String fontName) {
      this.superState = superState;
      this.fontName = fontName;
    }

    private State(Parcel in) {
      // The parent state is read with the TextView.SavedState class loader.
      this.superState = in.readParcelable(TextView.SavedState.class.getClassLoader());
      this.fontName = in.readString();
    }

    @Override
    public void writeToParcel (Parcel out, int flags) {
      out.writeParcelable(this.superState, flags);
      out.writeString(this.fontName);
    }

    @Override
    public int describeContents () {
      return 0;
    }
  }
}
