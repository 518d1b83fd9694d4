/*
 * Concrete Parcelable form of BasicTarget. The constructor forwards atom, id, events, target,
 * flags and options to $AutoValue_BasicTarget, and writeToParcel writes them in that same order,
 * which the CREATOR's reader must follow. Here target comes before flags, the reverse of
 * SelfUpdate.
 */
package com.lanravia.universe.core.target.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicTarget extends $AutoValue_BasicTarget {
    public static final Parcelable.Creator<AutoValue_BasicTarget> CREATOR
            = new BasicTargetCreator();

    AutoValue_BasicTarget(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(getAtom(), flags);
        // A null id is written as marker 1 alone, and a present id as marker 0 followed by the
        // string.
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
            }

    @Override
    public int describeContents() {
        return 0;
    }

      }
