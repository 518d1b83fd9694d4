/*
 * Makes the Text2Drawable value parcelable. writeToParcel writes its eight values in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order before handing them to
 * the superclass constructor. Objects use writeParcelable/readParcelable and the two lists use
 * writeList/readArrayList. The id is preceded by an int marker so that a null id survives the
 * round trip. A change to the order on one side must be made on the other side as well.
 */
package com.peltetia.lib.universe.text.text2drawable;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;

import java.util.List;

final class AutoValue_Text2Drawable extends $AutoValue_Text2Drawable {

    AutoValue_Text2Drawable(Atom atom, String id, List<Event> events, Element target,
            Flags flags,
            List<Element> options, Text text, DrawableText drawableText) {
        super(atom, id, events, target, flags, options, text, drawableText);
    }

    public static final Parcelable.Creator<AutoValue_Text2Drawable> CREATOR =
            new Parcelable.Creator<AutoValue_Text2Drawable>() {
                // Suppresses the unchecked conversion of the raw ArrayList returned by
                // readArrayList into List<Event> and List<Element>.
                @SuppressWarnings("unchecked")
                @Override
                public AutoValue_Text2Drawable createFromParcel(Parcel in) {
                    // Java evaluates the arguments left to right, so the reads consume the parcel
                    // in exactly the order writeToParcel wrote it. Text2Drawable's class loader
                    // resolves the nested parcelable and list element classes.
                    return new AutoValue_Text2Drawable(
                            (Atom) in.readParcelable(Text2Drawable.class.getClassLoader()),
                            in.readInt() == 0 ? in.readString() : null,
                            in.readArrayList(Text2Drawable.class.getClassLoader()),
                            (Element) in.readParcelable(Text2Drawable.class.getClassLoader()),
                            (Flags) in.readParcelable(Text2Drawable.class.getClassLoader()),
                            in.readArrayList(Text2Drawable.class.getClassLoader()),
                            (Text) in.readParcelable(Text2Drawable.class.getClassLoader()),
                            (DrawableText) in.readParcelable(Text2Drawable.class.getClassLoader()));
                }

                @Override
                public AutoValue_Text2Drawable[] newArray(int size) {
                    return new AutoValue_Text2Drawable[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // An id of "abc" is written as 0 followed by "abc". A null id is written as just 1, and
        // the reader then yields null without reading a string.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getText(), flags);
        dest.writeParcelable(getDrawableText(), flags);
    }
}
