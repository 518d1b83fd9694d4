/*
 * Makes the Buttons value type Parcelable: writeToParcel writes its seven properties in a fixed
 * order, and CREATOR reads them back in that same order straight into the constructor, so the two
 * sides must always change together. The nullable id is preceded by an int marker so a null string
 * is never written. Lists are written with writeList and restored with readArrayList using the
 * element type's class loader.
 */
package ir.quavilin.peltetia.universe.detail.buttons;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.App;

import java.util.List;

final class AutoValue_DetailButtonsView_Buttons extends $AutoValue_DetailButtonsView_Buttons {

    public static final Parcelable.Creator<AutoValue_DetailButtonsView_Buttons> CREATOR = new Parcelable.Creator<AutoValue_DetailButtonsView_Buttons>() {
        @Override
        public AutoValue_DetailButtonsView_Buttons createFromParcel(Parcel in) {
            // Argument order here mirrors the write order exactly; reading the id marker is what
            // decides whether a string is read at all.
            return new AutoValue_DetailButtonsView_Buttons(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.readInt() == 1 ? null : in.readString(),
                    in.readArrayList(Event.class.getClassLoader()),
                    (Element) in.readParcelable(Element.class.getClassLoader()),
                    (Flags) in.readParcelable(Flags.class.getClassLoader()),
                    in.readArrayList(Element.class.getClassLoader()),
                    (App) in.readParcelable(App.class.getClassLoader()));
            }

        @Override
        public AutoValue_DetailButtonsView_Buttons[] newArray(int size) {
            return new AutoValue_DetailButtonsView_Buttons[size];
        }
    };

    AutoValue_DetailButtonsView_Buttons(
            Atom type,
            String id,
            List<Event> onBindEvents,
            Element action,
            Flags flags,
            List<Element> attributeView,
            App app) {
        super(type, id, onBindEvents, action, flags, attributeView, app);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type(), flags);
        // A null id writes only 1, which makes the reader pass null and skip readString; an id of
        // "x" writes 0 followed by "x".
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        dest.writeList(onBindEvents());
        dest.writeParcelable(action(), flags);
        // flags() is the property accessor, while the second flags is the write-flags parameter
        // handed on to each nested writeParcelable.
        dest.writeParcelable(flags(), flags);
        dest.writeList(attributeView());
        dest.writeParcelable(app(), flags);
    }
}
