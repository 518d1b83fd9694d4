/*
 * Serialises SendComment's eleven values. writeToParcel writes each one with writeValue, which
 * records the value's type along with it. CREATOR reads them back with readValue in the same order
 * and casts each one to the constructor's type.
 */
package ir.quavilin.peltetia.universe.comment;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.util.List;

/**
 * Parcelable form of SendComment, written and read in the constructor's field order.
 */
final class AutoValue_SendComment extends $AutoValue_SendComment {

    public static final Parcelable.Creator<AutoValue_SendComment> CREATOR = new Parcelable.Creator<AutoValue_SendComment>() {
        // readValue returns Object, so the list casts are unchecked, and their element types are
        // not verified.
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_SendComment createFromParcel(Parcel in) {
            ClassLoader loader = SendComment.class.getClassLoader();
            // The order matches writeToParcel: the title first, then the element's own fields,
            // then url, networkAtom, refreshInterval and parentId.
            return new AutoValue_SendComment(
                    (String) in.readValue(loader),
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Atom) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_SendComment[] newArray(int size) {
            return new AutoValue_SendComment[size];
        }
    };

    /**
     * The parameter names differ from the getters written in writeToParcel. By position, title_sss
     * is getTitle, send_comment_url is getUrl, an_atom is getNetworkAtom and url_parent is
     * getParentId.
     */
    AutoValue_SendComment(String title_sss, Atom element_atom, String element_id, List<Event> element_events, Element element_target, Flags element_flags, List<Element> element_options, String send_comment_url, Atom an_atom, Integer refresh_interval, String url_parent) {
        super(title_sss, element_atom, element_id, element_events, element_target, element_flags, element_options, send_comment_url, an_atom, refresh_interval, url_parent);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTitle());
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getUrl());
        dest.writeValue(getNetworkAtom());
        // writeValue accepts a null Integer, so an absent refreshInterval comes back as null.
        dest.writeValue(getRefreshInterval());
        dest.writeValue(getParentId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
