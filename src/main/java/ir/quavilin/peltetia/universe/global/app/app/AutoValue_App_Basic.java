/*
 * Writes a basic app value into an Android Parcel field by field, in a fixed order that defines
 * its wire layout. The constructor forwards all fields to the superclass, and the getters feed
 * writeToParcel. The sequence matches the stateful view's layout up to compatibility but ends
 * there with no state, so the two parcels cannot stand in for each other. The reader behind
 * CREATOR must follow the same order and markers.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.conductor.operation.NetworkElement;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_App_Basic extends $AutoValue_App_Basic {

    /**
     * Android finds this field by name during unmarshalling, so its name, modifiers and type must
     * stay unchanged.
     */
    public static final Parcelable.Creator<AutoValue_App_Basic> CREATOR
            = new AppBasicCreator();

    AutoValue_App_Basic(Atom atom, String id, List<Event> events,
            Element target, Flags flags, List<Element> options, String title,
            int versionCode, String versionName, String packageName,
            Image.Basic icon, Offer offer, float rating,
            String description, DetailCover.Basic cover,
            Developer.Basic developer, RemoteFile file,
            NetworkElement.Basic networkElement, Boolean sponsored,
            RemoteFile updateFile, List<RemoteFile> files,
            Compatibility compatibility) {
        super(atom, id, events, target, flags, options, title, versionCode, versionName,
                packageName, icon, offer, rating, description, cover, developer, file,
                networkElement, sponsored, updateFile, files, compatibility);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A 1 marks a null string and ends that field, while a 0 is followed by the string, so
        // title "abc" becomes 0 then "abc".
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
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }

        // Primitive fields such as versionCode and rating cannot be null, so they are written bare
        // with no marker.
        dest.writeInt(getVersionCode());
        if (getVersionName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getVersionName());
        }

        if (getPackageName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPackageName());
        }

        dest.writeParcelable(getIcon(), flags);
        dest.writeParcelable(getOffer(), flags);

        dest.writeFloat(getRating());
        if (getDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescription());
        }

        dest.writeParcelable(getCover(), flags);
        dest.writeParcelable(getDeveloper(), flags);
        dest.writeParcelable(getFile(), flags);
        dest.writeParcelable(getNetworkElement(), flags);
        // A null sponsored writes 1; otherwise it writes 0, then 1 for true or 0 for false, so a
        // reader must check the first int before reading a second.
        if (getSponsored() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getSponsored() ? 1 : 0);
        }

        dest.writeParcelable(getUpdateFile(), flags);
        dest.writeList(getFiles());

        // Compatibility is the final field, and no state follows it in this layout.
        dest.writeParcelable(getCompatibility(), flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special contents are flagged.
        return 0;
    }
}
