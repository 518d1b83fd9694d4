/*
 * Parcels a cover value by value with writeValue and reads it back with readValue in the same
 * order, casting each result to the constructor's parameter type. writeValue tags each value with
 * its type, so nulls, strings, lists and boxed ints all round-trip through one call pair. Any
 * change of order on one side must be mirrored on the other.
 */
package ir.quavilin.peltetia.universe.detail.cover;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Parcelable form of DetailCoverView.Cover, written and read in the constructor's field order.
 */
final class AutoValue_DetailCoverView_Cover extends $AutoValue_DetailCoverView_Cover {

    public static final Parcelable.Creator<AutoValue_DetailCoverView_Cover> CREATOR = new Parcelable.Creator<AutoValue_DetailCoverView_Cover>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DetailCoverView_Cover createFromParcel(Parcel in) {
            // Values read back, including list items, are resolved through the cover's class
            // loader.
            ClassLoader loader = DetailCoverView.Cover.class.getClassLoader();
            // Each cast matches the type written at the same position, and the two Integer values
            // are unboxed into the int width and height parameters.
            return new AutoValue_DetailCoverView_Cover(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader));
        }

        @Override
        public AutoValue_DetailCoverView_Cover[] newArray(int size) {
            return new AutoValue_DetailCoverView_Cover[size];
        }
    };

    AutoValue_DetailCoverView_Cover(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String title, String imageUrl, String backgroundColor, String videoUrl, int imageWidth, int imageHeight) {
        super(atom, id, events, target, flags, options, title, imageUrl, backgroundColor, videoUrl, imageWidth, imageHeight);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the constructor's parameter order, which createFromParcel relies on.
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getTitle());
        dest.writeValue(getImageUrl());
        dest.writeValue(getBackgroundColor());
        dest.writeValue(getVideoUrl());
        // The int sizes are boxed to Integer here, matching the Integer casts on the read side.
        dest.writeValue(getImageWidth());
        dest.writeValue(getImageHeight());
    }

    @Override
    public int describeContents() {
        // Nothing written carries a file descriptor, so 0 is returned.
        return 0;
    }
}
