/*
 * A parcelable PicImage value. It passes every constructor argument unchanged to its superclass
 * and writes its fields into a Parcel in a fixed order. Any reader of that parcel, such as the one
 * behind CREATOR, must take the fields back in exactly the same sequence.
 */
package com.lanravia.universe.picimage.PicImage;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.dialog.basicdialog.BasicDialog;
import com.lanravia.universe.dialog.loading.Loading;

import java.util.List;

final class AutoValue_PicImage extends $AutoValue_PicImage {

    public static final Parcelable.Creator<AutoValue_PicImage> CREATOR = new PicImageCreator();

    AutoValue_PicImage(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags,
        List<Element> options,
        String uploadUrl,
        String uploadKey,
        Loading loading,
        int width,
        int height,
        int maxSize,
        BasicDialog messageDialog) {
        super(
            atom,
            id,
            events,
            target,
            flags,
            options,
            uploadUrl,
            uploadKey,
            loading,
            width,
            height,
            maxSize,
            messageDialog);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, so adding, removing or reordering a field
        // means changing the read side to match.
        dest.writeParcelable(getAtom(), flags);
        // A null id is written as the marker 1 alone, and a present id as the marker 0 followed by
        // the string, so the reader can tell absent from empty.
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
        dest.writeString(getUploadUrl());
        dest.writeString(getUploadKey());
        dest.writeParcelable(getLoading(), flags);
        // Width, height and max size are primitive ints, so they are written directly with no null
        // marker.
        dest.writeInt(getWidth());
        dest.writeInt(getHeight());
        dest.writeInt(getMaxSize());
        dest.writeParcelable(getMessageDialog(), flags);
    }
}
