/*
 * Sends RatesButtonView.Rates instances through an Android Parcel. writeToParcel writes eleven
 * values with writeValue, and CREATOR reads them back with readValue in the same order and passes
 * them to the constructor. Because values are matched only by position, inserting or moving one
 * value on a single side shifts everything after it.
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
 * Parcelable form of RatesButtonView.Rates, written and read in the constructor's field order.
 */
final class AutoValue_RatesButtonView_Rates extends $AutoValue_RatesButtonView_Rates {

    /**
     * Parcelable requires this public static field named CREATOR; the platform uses it to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AutoValue_RatesButtonView_Rates> CREATOR = new Parcelable.Creator<AutoValue_RatesButtonView_Rates>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RatesButtonView_Rates createFromParcel(Parcel in) {
            // The element class's loader lets readValue resolve nested classes such as Atom and
            // Element.
            ClassLoader loader = RatesButtonView.Rates.class.getClassLoader();
            // The ninth value is read as a Float and unboxed into the float rating parameter. The
            // other values are cast to their slot types, with the List casts unchecked.
            return new AutoValue_RatesButtonView_Rates(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Float) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_RatesButtonView_Rates[] newArray(int size) {
            return new AutoValue_RatesButtonView_Rates[size];
        }
    };

    AutoValue_RatesButtonView_Rates(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String tooltip, String caption, float rating, String rateCount, String barCount) {
        super(atom, id, events, target, flags, options, tooltip, caption, rating, rateCount, barCount);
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
        // The ninth value written, so it lands in the float rating slot on read.
        dest.writeValue(getRate());
        dest.writeValue(getRateCount());
        dest.writeValue(getRateBackColor());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }
}
