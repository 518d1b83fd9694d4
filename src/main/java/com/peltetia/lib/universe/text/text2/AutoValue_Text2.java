/*
 * Serializes a Text2 value to and from an Android Parcel. writeToParcel and createFromParcel must
 * handle the eight properties in the same order: atom, id, events, target, flags, options, text1,
 * text2. The creator reads them as constructor arguments and relies on Java evaluating arguments
 * left to right to keep that order.
 */
package com.peltetia.lib.universe.text.text2;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

final class AutoValue_Text2 extends $AutoValue_Text2 {
    public static final Parcelable.Creator<AutoValue_Text2> CREATOR = new Parcelable.Creator<AutoValue_Text2>() {
        @Override
        public AutoValue_Text2 createFromParcel(Parcel in) {
            // The id comes after an int marker: 0 means a string follows, and any other value
            // gives a null id. Every nested value is loaded with Text2's class loader.
            AutoValue_Text2 retval = new AutoValue_Text2((Atom)in.readParcelable(Text2.class.getClassLoader()), in.readInt() == 0?in.readString():null, in.readArrayList(Text2.class.getClassLoader()), (Element)in.readParcelable(Text2.class.getClassLoader()), (Flags)in.readParcelable(Text2.class.getClassLoader()), in.readArrayList(Text2.class.getClassLoader()), (Text)in.readParcelable(Text2.class.getClassLoader()), (Text)in.readParcelable(Text2.class.getClassLoader()));
            return retval;
        }

        @Override
        public AutoValue_Text2[] newArray(int size) {
            return new AutoValue_Text2[size];
        }
    };

    AutoValue_Text2(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text1, Text text2) {
        super(atom, id, events, target, flags, options, text1, text2);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.getAtom(), flags);
        // Writing 1 for a null id and skipping the string keeps the reader from consuming a string
        // that was never written.
        if(this.getId() == null) {
            dest.writeInt(1);
        }  else {
            dest.writeInt(0);
            dest.writeString(this.getId());
        }

        dest.writeList(this.getEvents());
        dest.writeParcelable(this.getTarget(), flags);
        dest.writeParcelable(this.getFlags(), flags);
        dest.writeList(this.getOptions());
        dest.writeParcelable(this.text1(), flags);
        dest.writeParcelable(this.text2(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
