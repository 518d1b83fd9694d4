/*
 * Sends ShareButtonView.ShareButton instances through an Android Parcel. writeToParcel writes nine
 * values with writeValue, and CREATOR reads them back with readValue in the same order into the
 * constructor. The two lists are tied only by position, so a change to one must be mirrored in the
 * other.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.util.List;

/**
 * Parcelable form of ShareButtonView.ShareButton, written and read in the constructor's field order.
 */
final class AutoValue_ShareButtonView_ShareButton extends $AutoValue_ShareButtonView_ShareButton {

    /**
     * Parcelable requires this public static field named CREATOR; the platform uses it to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AutoValue_ShareButtonView_ShareButton> CREATOR = new Parcelable.Creator<AutoValue_ShareButtonView_ShareButton>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ShareButtonView_ShareButton createFromParcel(Parcel in) {
            // The element class's loader lets readValue find the classes of nested values such as
            // Atom and Element.
            ClassLoader loader = ShareButtonView.ShareButton.class.getClassLoader();
            // Each value is cast to the type of its constructor slot. The List casts are unchecked
            // and are allowed by the annotation.
            return new AutoValue_ShareButtonView_ShareButton(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_ShareButtonView_ShareButton[] newArray(int size) {
            return new AutoValue_ShareButtonView_ShareButton[size];
        }
    };

    AutoValue_ShareButtonView_ShareButton(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, String style) {
        super(atom, id, events, target, flags, options, tooltip, caption, style);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getText());
        dest.writeValue(getColor());
        // Written last, matching the ninth readValue in createFromParcel.
        dest.writeValue(getShareText());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }
}
