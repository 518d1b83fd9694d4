/*
 * Moves a screenshot model across a Parcel. writeToParcel puts the six shared element fields
 * (atom, id, events, target, flags, options) and then the five screenshot fields. CREATOR reads
 * them back in that sequence to call the constructor. Every field goes through
 * writeValue/readValue, which stores a type tag with each value, so null fields come back as null.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.Dimension;
import java.util.List;

/**
 * Parcelable form of ScreenshotView.Screenshot, written and read in the constructor's field order.
 */
final class AutoValue_ScreenshotView_Screenshot extends $AutoValue_ScreenshotView_Screenshot {

    public static final Parcelable.Creator<AutoValue_ScreenshotView_Screenshot> CREATOR = new Parcelable.Creator<AutoValue_ScreenshotView_Screenshot>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ScreenshotView_Screenshot createFromParcel(Parcel in) {
            // readValue needs a loader that can see the app's own classes, such as Atom, Flags and
            // Dimension, to rebuild them from the parcel.
            ClassLoader loader = ScreenshotView.Screenshot.class.getClassLoader();
            // The casts follow the write order exactly. Swapping two writes of different types
            // throws ClassCastException here. Swapping two Strings, such as title and imageUrl,
            // silently exchanges their values.
            return new AutoValue_ScreenshotView_Screenshot(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Dimension) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_ScreenshotView_Screenshot[] newArray(int size) {
            // Lets the platform build a typed array when an array of screenshots is unparcelled.
            return new AutoValue_ScreenshotView_Screenshot[size];
        }
    };

    AutoValue_ScreenshotView_Screenshot(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String title, String imageUrl, Dimension dimension, String videoTitle, String videoUrl) {
        super(atom, id, events, target, flags, options, title, imageUrl, dimension, videoTitle, videoUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted; every value is written the same way whatever the
        // caller passes.
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(title());
        dest.writeValue(imageUrl());
        dest.writeValue(dimension());
        dest.writeValue(videoTitle());
        dest.writeValue(videoUrl());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }
}
