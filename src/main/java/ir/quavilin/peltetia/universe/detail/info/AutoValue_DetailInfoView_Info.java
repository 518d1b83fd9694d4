/*
 * Parcels an info row's values with writeValue and rebuilds them with readValue, casting each one
 * in the constructor's order. The values are the six element fields, then icon, title, developer
 * and app. Icon and title are both strings told apart only by position, so reordering one side
 * swaps them silently instead of failing.
 */
package ir.quavilin.peltetia.universe.detail.info;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import java.util.List;

/**
 * Parcelable form of DetailInfoView.Info, written and read in the constructor's field order.
 */
final class AutoValue_DetailInfoView_Info extends $AutoValue_DetailInfoView_Info {

    public static final Parcelable.Creator<AutoValue_DetailInfoView_Info> CREATOR = new Parcelable.Creator<AutoValue_DetailInfoView_Info>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DetailInfoView_Info createFromParcel(Parcel in) {
            // Nested developer and app values are resolved through the info class's loader.
            ClassLoader loader = DetailInfoView.Info.class.getClassLoader();
            // Casts follow the write order exactly; a type mismatch fails with ClassCastException
            // when read.
            return new AutoValue_DetailInfoView_Info(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Developer.Basic) in.readValue(loader),
                    (AppElement) in.readValue(loader));
        }

        @Override
        public AutoValue_DetailInfoView_Info[] newArray(int size) {
            return new AutoValue_DetailInfoView_Info[size];
        }
    };

    /**
     * Only forwards the ten values, in parcel order, to the superclass.
     */
    AutoValue_DetailInfoView_Info(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String icon, String title, Developer.Basic developer, AppElement app) {
        super(atom, id, events, target, flags, options, icon, title, developer, app);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getIcon());
        dest.writeValue(getTitle());
        // writeValue accepts only types Parcel knows, such as Parcelable or Serializable; an
        // unsupported developer or app type makes it throw at write time.
        dest.writeValue(getDeveloper());
        dest.writeValue(getApp());
    }

    @Override
    public int describeContents() {
        // No file descriptor is written, so 0 is returned.
        return 0;
    }
}
