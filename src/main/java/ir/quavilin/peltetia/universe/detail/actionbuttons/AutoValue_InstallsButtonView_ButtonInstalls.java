/*
 * Sends InstallsButtonView.ButtonInstalls instances through an Android Parcel. writeToParcel
 * writes ten values with writeValue, and CREATOR reads them back with readValue in that same order
 * into the ten-argument constructor. Nothing but position links a written value to its constructor
 * slot, so both lists must change together.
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
 * Parcelable form of InstallsButtonView.ButtonInstalls, written and read in the constructor's field order.
 */
final class AutoValue_InstallsButtonView_ButtonInstalls extends $AutoValue_InstallsButtonView_ButtonInstalls {

    /**
     * Parcelable requires this public static field named CREATOR; the platform uses it to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AutoValue_InstallsButtonView_ButtonInstalls> CREATOR = new Parcelable.Creator<AutoValue_InstallsButtonView_ButtonInstalls>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_InstallsButtonView_ButtonInstalls createFromParcel(Parcel in) {
            // The element class's loader lets readValue resolve nested classes such as Atom and
            // Element.
            ClassLoader loader = InstallsButtonView.ButtonInstalls.class.getClassLoader();
            // Every result is cast to the type of its slot. The List casts are unchecked and are
            // silenced by the annotation.
            return new AutoValue_InstallsButtonView_ButtonInstalls(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_InstallsButtonView_ButtonInstalls[] newArray(int size) {
            return new AutoValue_InstallsButtonView_ButtonInstalls[size];
        }
    };

    AutoValue_InstallsButtonView_ButtonInstalls(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, String icon, String style) {
        super(atom, id, events, target, flags, options, tooltip, caption, icon, style);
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
        // The ninth and tenth values written, getInstallCount() and getSecondText(), are read back
        // into the ninth and tenth constructor slots.
        dest.writeValue(getInstallCount());
        dest.writeValue(getSecondText());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }
}
