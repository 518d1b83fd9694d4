/*
 * Parcel form of ReportView.Report. It writes atom, id, events, target, flags, options, appReport,
 * comment and count in that order, and the private constructor reads them back in the same order.
 * The two nullable strings, id and comment, each carry an int marker in front. Both lists travel
 * through writeList and readArrayList.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ReportView_Report extends $AutoValue_ReportView_Report {

    public static final Parcelable.Creator<AutoValue_ReportView_Report> CREATOR
        = new Parcelable.Creator<AutoValue_ReportView_Report>() {
        @Override
        public AutoValue_ReportView_Report createFromParcel(Parcel in) {
            return new AutoValue_ReportView_Report(in);
        }

        @Override
        public AutoValue_ReportView_Report[] newArray(int size) {
            return new AutoValue_ReportView_Report[size];
        }
    };

    AutoValue_ReportView_Report(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final NetworkElement  .Basic appReport,
            final String comment,
            final int count) {
        super(atom, id, events, target, flags, options, appReport, comment, count);
    }

    /**
     * Every readParcelable and readArrayList call uses Report's class loader, so the atom,
     * element, flag and event classes must be reachable from it.
     */
    private AutoValue_ReportView_Report(Parcel in) {
        super(
            ((Atom) in.readParcelable(ReportView.Report.class.getClassLoader())),
            in.readInt() == 0 ? in.readString() : null,
            in.readArrayList(ReportView.Report.class.getClassLoader()),
            ((Element) in.readParcelable(ReportView.Report.class.getClassLoader())),
            ((Flags) in.readParcelable(ReportView.Report.class.getClassLoader())),
            in.readArrayList(ReportView.Report.class.getClassLoader()),
            ((NetworkElement  .Basic) in.readParcelable(ReportView.Report.class.getClassLoader())),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Marker 1 means null and no string follows, while marker 0 means a string follows. This
        // matches the reader's readInt() == 0 check, so a null id costs only the int.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Events are the first list and options the second, and the reader's two readArrayList
        // calls depend on this order.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getAppReport(), flags);
        if (getComment() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getComment());
        }
        // Count is written last with no null marker because it is a primitive int.
        dest.writeInt(getCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
