/*
 * Sends ImageButtonView.ImageButton instances through an Android Parcel. writeToParcel writes nine
 * values with writeValue, and CREATOR reads them back with readValue in the same order and passes
 * them to the constructor. The two sides agree only by position, so a change in order or count on
 * one side shifts every later value.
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
 * Parcelable form of ImageButtonView.ImageButton, written and read in the constructor's field order.
 */
final class AutoValue_ImageButtonView_ImageButton extends $AutoValue_ImageButtonView_ImageButton {

    /**
     * Parcelable requires this public static field named CREATOR; the platform uses it to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AutoValue_ImageButtonView_ImageButton> CREATOR = new Parcelable.Creator<AutoValue_ImageButtonView_ImageButton>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ImageButtonView_ImageButton createFromParcel(Parcel in) {
            // Using the element class's loader lets readValue find the classes of nested values
            // such as Atom, Flags and Element.
            ClassLoader loader = ImageButtonView.ImageButton.class.getClassLoader();
            // Each value is cast to the type of its constructor slot. The List casts are
            // unchecked, which the annotation allows.
            return new AutoValue_ImageButtonView_ImageButton(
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
        public AutoValue_ImageButtonView_ImageButton[] newArray(int size) {
            return new AutoValue_ImageButtonView_ImageButton[size];
        }
    };

    AutoValue_ImageButtonView_ImageButton(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, String subtext, String icon) {
        super(atom, id, events, target, flags, options, text, subtext, icon);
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
        // Written last, matching the ninth and final readValue in createFromParcel.
        dest.writeValue(imageUrl());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }
}
