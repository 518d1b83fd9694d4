/*
 * Sends ActionButtonsView.Button.Basic instances through an Android Parcel. writeToParcel writes
 * the eight values one by one with writeValue, and CREATOR reads them back with readValue in the
 * same order and feeds them to the constructor. Both sides match values by position only, so
 * adding, removing or reordering a value on one side alone shifts every later value.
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
 * Parcelable form of ActionButtonsView.Button.Basic, written and read in the constructor's field order.
 */
final class AutoValue_ActionButtonsView_Button_Basic extends $AutoValue_ActionButtonsView_Button_Basic {

    /**
     * Parcelable requires this public static field named CREATOR; the platform looks it up to
     * rebuild objects from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_ActionButtonsView_Button_Basic> CREATOR = new Parcelable.Creator<AutoValue_ActionButtonsView_Button_Basic>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ActionButtonsView_Button_Basic createFromParcel(Parcel in) {
            // The loader of the element's own class lets readValue resolve the classes of nested
            // values such as Atom and Element.
            ClassLoader loader = ActionButtonsView.Button.Basic.class.getClassLoader();
            // Each result is cast to the type of its constructor slot. The List casts are
            // unchecked, which the annotation above silences.
            return new AutoValue_ActionButtonsView_Button_Basic(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_ActionButtonsView_Button_Basic[] newArray(int size) {
            return new AutoValue_ActionButtonsView_Button_Basic[size];
        }
    };

    /**
     * Passes all eight values up unchanged and in the same order.
     */
    AutoValue_ActionButtonsView_Button_Basic(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, String subtext) {
        super(atom, id, events, target, flags, options, text, subtext);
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
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }
}
