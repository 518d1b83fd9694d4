/*
 * Flattens an app view that carries an install state on top of the basic app fields into an
 * Android Parcel, so it can cross process or component boundaries. The constructor passes every
 * field to the superclass, and writeToParcel writes each getter's value in a fixed sequence that
 * forms the wire layout. Whatever reads the parcel back through CREATOR must consume fields in
 * exactly this order, with the same null markers, or every later field shifts.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.conductor.operation.NetworkElement;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_AppStatefulView_App extends $AutoValue_AppStatefulView_App {

    /**
     * Android looks up this public static field by name when unmarshalling, so its name, modifiers
     * and Creator type must stay as they are.
     */
    public static final Parcelable.Creator<AutoValue_AppStatefulView_App> CREATOR
            = new AppStatefulViewAppCreator();

    AutoValue_AppStatefulView_App(Atom atom, String id, List<Event> events,
            Element target, Flags flags, List<Element> options, String title,
            int versionCode, String versionName, String packageName,
            Image.Basic icon, Offer offer, float rating,
            String description, DetailCover.Basic cover,
            Developer.Basic developer, RemoteFile file,
            NetworkElement.Basic networkElement, Boolean sponsored,
            RemoteFile updateFile, List<RemoteFile> files,
            Compatibility compatibility, AppState state) {
        super(atom, id, events, target, flags, options, title, versionCode, versionName,
                packageName, icon, offer, rating, description, cover, developer, file,
                networkElement, sponsored, updateFile, files, compatibility, state);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcelable children and lists are written without a marker of their own, so their null
        // handling depends on Parcel's own encoding.
        dest.writeParcelable(getAtom(), flags);
        // A nullable string gets an int marker first: 1 means null and nothing follows, 0 means
        // the string follows. For example, id "abc" writes 0 then "abc", and a null id writes only
        // 1.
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
        // Sponsored is a nullable Boolean, so it takes one of three forms in up to two ints: null
        // writes 1, true writes 0 then 1, and false writes 0 then 0.
        if (getSponsored() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getSponsored() ? 1 : 0);
        }

        dest.writeParcelable(getUpdateFile(), flags);
        dest.writeList(getFiles());

        dest.writeParcelable(getCompatibility(), flags);

        // State comes after every field shared with the basic app layout, so it is the one
        // trailing addition to that sequence.
        dest.writeParcelable(getState(), flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
