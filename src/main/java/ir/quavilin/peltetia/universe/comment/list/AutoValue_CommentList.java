/*
 * Serialises CommentList's thirteen values with writeValue and reads them back with readValue in
 * the same order. Each value is cast to the constructor's type, and the constructor passes them to
 * the parent.
 */
package ir.quavilin.peltetia.universe.comment.list;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import ir.quavilin.peltetia.universe.detail.Rates;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;
import ir.quavilin.peltetia.universe.global.list.Pagination;
import java.util.List;

/**
 * Parcelable form of CommentList, written and read in the constructor's field order.
 */
final class AutoValue_CommentList extends $AutoValue_CommentList {

    public static final Parcelable.Creator<AutoValue_CommentList> CREATOR = new Parcelable.Creator<AutoValue_CommentList>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_CommentList createFromParcel(Parcel in) {
            // CommentList's class loader lets readValue find app classes such as Pagination, Rates
            // and UserComment.
            ClassLoader loader = CommentList.class.getClassLoader();
            // The seventh value is the extraElements parameter; the tenth, version, comes back as
            // an Integer and is unboxed into the int parameter.
            return new AutoValue_CommentList(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (Pagination) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Rates) in.readValue(loader),
                    (UserComment) in.readValue(loader));
        }

        @Override
        public AutoValue_CommentList[] newArray(int size) {
            return new AutoValue_CommentList[size];
        }
    };

    AutoValue_CommentList(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> extraElements, Pagination pagination, String pageName, int version, String currentUser, Rates rates, UserComment userComment) {
        super(atom, id, events, target, flags, options, extraElements, pagination, pageName, version, currentUser, rates, userComment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        // getElements fills the extraElements slot, so the two names refer to one value.
        dest.writeValue(getElements());
        dest.writeValue(getPagination());
        dest.writeValue(getPageName());
        // writeValue boxes the int and tags it as an integer, so version 3 is read back as Integer
        // 3.
        dest.writeValue(getVersion());
        dest.writeValue(getCurrentUser());
        dest.writeValue(getRates());
        dest.writeValue(getUserComment());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
