/*
 * Adds Parcelable support to ChooserItem's value class. writeToParcel and CREATOR must handle the
 * seven fields in the same order: atom, id, events, target, flags, options, info. The transient
 * intent is not written, so an item read back from a Parcel carries no intent.
 */
package ir.quavilin.peltetia.universe.misc.intent.chooser;

import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_IntentChooserItemView_ChooserItem extends $AutoValue_IntentChooserItemView_ChooserItem {
    public static final Parcelable.Creator<AutoValue_IntentChooserItemView_ChooserItem> CREATOR
            = new Parcelable.Creator<AutoValue_IntentChooserItemView_ChooserItem>() {
        @Override
        public AutoValue_IntentChooserItemView_ChooserItem createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes, using ChooserItem's class loader
            // for nested values; the constructor's null checks still apply to atom, flags and info
            // read back.
            return new AutoValue_IntentChooserItemView_ChooserItem(
                    in.readParcelable(IntentChooserItemView.ChooserItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(IntentChooserItemView.ChooserItem.class.getClassLoader()),
                    in.readParcelable(IntentChooserItemView.ChooserItem.class.getClassLoader()),
                    in.readParcelable(IntentChooserItemView.ChooserItem.class.getClassLoader()),
                    in.readArrayList(IntentChooserItemView.ChooserItem.class.getClassLoader()),
                    in.readParcelable(IntentChooserItemView.ChooserItem.class.getClassLoader()));
        }

        @Override
        public AutoValue_IntentChooserItemView_ChooserItem[] newArray(int size) {
            return new AutoValue_IntentChooserItemView_ChooserItem[size];
        }
    };

    AutoValue_IntentChooserItemView_ChooserItem(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ResolveInfo info) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                info);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The int before the id marks presence: a null id writes only 1, while "abc" writes 0
        // followed by "abc", which createFromParcel mirrors.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);

            dest.writeString(getId());
        }
        dest.writeList((getEvents()));
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getResolveInfo(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
