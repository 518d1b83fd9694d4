/*
 * Edit text that applies its styled attributes when it is built: text, a font through
 * RtlizerFontManager, a pixel text size and RTL-aware gravity, plus mirrored start and end
 * padding. Error messages are wrapped in an HTML font tag in a color the caller can change, an
 * ErrorListener hears when an error is shown or cleared, and any text change clears a shown error.
 * The chosen font name survives state save and restore and is applied again on
 * RtlizerFontManager.Placeholder events received through EventBus while the view is attached.
 */
package com.peltetia.lib.rtlizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.util.HtmlUtils;
import com.peltetia.lib.rtlizer.util.RtlFont;
import com.peltetia.lib.rtlizer.util.RtlizerFontManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtlEditText extends AppCompatEditText implements RtlizerView {

  /**
   * Answers isRtl and getRtlContext; its listener is set through setRtlizerListener.
   */
  private RtlDelegate rtlHelper = new RtlDelegate();
  /**
   * Stays null when no font attribute was given and the default font was applied.
   */
  private String fontName;
  private ErrorListener errorListener;

  /**
   * Called from setError on every call, with onErrorShown for a message and onErrorCleared for
   * null.
   */
  public interface ErrorListener {
    void onErrorShown ();

    void onErrorCleared ();
  }

  /**
   * Lets onTextChanged clear the error only while one is shown, not on every keystroke.
   */
  private boolean hasError;
  /**
   * Put unchanged into the color attribute of the font tag that setError builds.
   */
  private String errorColor = "#FFFFFF";

  public RtlEditText (Context context) {
    super(context);
    // Null attrs make applyAttributes apply only the default font.
    init(context, null, 0, 0);
  }

  public RtlEditText (Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  private static void applyAttributes(RtlEditText editText, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    if (attrs == null) {
      if (!editText.isInEditMode()) {
        RtlizerFontManager.getInstance().applyDefault(editText);
      }
      return;
    }

    // Attributes are read with the delegate's context when it has one, and with the view's own
    // context otherwise.
    Context context = editText.getRtlContext() == null ? editText.getContext() : editText.getRtlContext();
    android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.peltetia.lib.rtlizer.ResourceIds.Styleables.RtlEditText, defStyleAttr, defStyleRes);

    String text = a.getString(ResourceIds.Styleables.RtlEditText_android_text);
    if (text != null) {
      // A value such as "?123" is resolved as a theme attribute id from the digits after "?". A
      // parse or lookup failure falls back to the raw string.
      if (text.startsWith("?")) {
        try {
          editText.setText(ThemeResolver.resolveThemeText(editText.getContext(), Integer.parseInt(text.substring(1))));
        }
        catch (Exception e) {
          System.err.println("failed to set attributed text. falling back to " + text);
          editText.setText(text);
        }
      }
      else {
        editText.setText(text);
      }
    }

    if (!editText.isInEditMode()) {
      // Two spellings of the font attribute are checked, rtlizer_font first; a null result means
      // the default font is applied.
      editText.fontName = a.getString(com.peltetia.lib.rtlizer.ResourceIds.Styleables.RtlEditText_rtlizer_font);
      if (editText.fontName == null) {
        editText.fontName = a.getString(com.peltetia.lib.rtlizer.ResourceIds.Styleables.RtlEditText_rtlizerFont);
      }
      if (editText.fontName != null) {
        RtlizerFontManager.getInstance().applyNamed(editText, editText.fontName);
      } else {
        RtlizerFontManager.getInstance().applyDefault(editText);
      }
    }

    // -1 marks a missing attribute; otherwise the size is already in pixels and is set with the
    // pixel unit.
    float textSize = a.getDimensionPixelSize(ResourceIds.Styleables.RtlEditText_android_textSize, -1);
    if (textSize != -1) {
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    // Either spelling of the disable attribute skips both the gravity and the padding adjustments.
    boolean ignoreRtlizer = a.getBoolean(com.peltetia.lib.rtlizer.ResourceIds.Styleables.RtlEditText_rtlizer_disable, false);
    if (!ignoreRtlizer) {
      ignoreRtlizer = a.getBoolean(com.peltetia.lib.rtlizer.ResourceIds.Styleables.RtlEditText_disable_rtlizer, false);
    }

    if (!ignoreRtlizer) {
      int gravity = a.getInt(ResourceIds.Styleables.RtlEditText_android_gravity, -1);
      if (gravity != -1) {
        // The requested gravity is ORed with the current gravity before RtlUtils.adjustGravity
        // chooses the side.
        gravity = RtlUtils.adjustGravity(isRtlForced(a), gravity | editText.getGravity());
        editText.setGravity(gravity);
      }

      // Padding is read with RtlEditText indices from the array obtained with the RtlEditText
      // styleable.
      int paddingStart = (int) a.getDimension(ResourceIds.Styleables.RtlEditText_padStart, 0);
      int paddingEnd = (int) a.getDimension(ResourceIds.Styleables.RtlEditText_padEnd, 0);
      // Missing padding attributes are passed as 0, and the side they go to follows the same force
      // decision as the gravity.
      RtlUtils.applyPadding(editText, isRtlForced(a), paddingStart, paddingEnd);
    }

    a.recycle();
  }

  /**
   * Value 0, which is also the result when both force attributes are missing, follows
   * RtlUtils.isRtl(); 1 forces RTL; any other value forces LTR.
   */
  private static boolean isRtlForced(TypedArray a) {
    int forceRtlState = a.getInt(ResourceIds.Styleables.RtlEditText_rtlizer_force, -1);
    if (forceRtlState == -1) {
      forceRtlState = a.getInt(ResourceIds.Styleables.RtlEditText_force_rtlizer, 0);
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

  public void init (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // In the layout editor this sets a static RtlUtils flag that every other user of RtlUtils sees
    // too.
    if (isInEditMode()) RtlUtils.forceRtl = true;
    applyAttributes(this, attrs, defStyleAttr, defStyleRes);
  }

  public void setRtlizerListener (RtlProvider listener) {
    rtlHelper.setListener(listener);
  }

  @Override
  public boolean isRtl () {
    return rtlHelper.isRtl();
  }

  @Override
  public Context getRtlContext () {
    return rtlHelper.getRtlContext();
  }

  public void setTypeface(RtlFont.FontType fontType) {
    if (isInEditMode()) return;
    fontName = fontType.toString();
    RtlizerFontManager.getInstance().applyNamed(this, fontName);
  }

  @Override
  public void setError(CharSequence error, Drawable icon) {
    // A message such as "Required" becomes <font color='#FFFFFF'>Required</font> before
    // HtmlUtils.fromHtml, so the error shows in errorColor. A null error is passed on as null and
    // clears the error.
    super.setError(error == null ? null : HtmlUtils.fromHtml("<font color='" + errorColor + "'>" + error + "</font>"), icon);
    // Updated before the listener runs, so a listener that checks the view sees the new state.
    hasError = error != null;
    if(errorListener != null) {
      if(error == null) {
        errorListener.onErrorCleared();
      }
      else {
        errorListener.onErrorShown();
      }
    }
  }

  /**
   * Changes only errors set after this call; a shown error keeps its color.
   */
  public void setErrorColor(String errorColor) {
    this.errorColor = errorColor;
  }

  public void setOnErrorSetListener (ErrorListener listener) {
    this.errorListener = listener;
  }

  @Override
  protected void onTextChanged (final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);

    // Any text edit clears a shown error, and the flag keeps this from running while no error is
    // shown.
    if(hasError) {
      setError(null);
    }
  }

  @Override
  protected void onAttachedToWindow () {
    super.onAttachedToWindow();
    // The view is registered only while attached, and onDetachedFromWindow unregisters it, so only
    // attached views get font updates.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow () {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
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
    RtlEditText.State customViewState = (RtlEditText.State) state;
    super.onRestoreInstanceState(customViewState.superState);
    // Only the name is restored; the font itself is applied again on the next font-update event.
    fontName = customViewState.fontName;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFontUpdated(RtlizerFontManager.Placeholder placeholder) {
    // Uses whatever fontName holds, which is null when the default font was applied.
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

      public RtlEditText.State[] newArray(int size) {
        return new RtlEditText.State[size];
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
