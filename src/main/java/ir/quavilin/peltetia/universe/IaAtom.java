/*
 * Atom that also remembers a Class and can be passed in a Parcel; all parceling is left to Atom.
 */
package ir.quavilin.peltetia.universe;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.Atom;
import com.lanravia.universe.component.AtomComponent;

public class IaAtom extends Atom implements Parcelable {
    public static final Parcelable.Creator<IaAtom> CREATOR =
            new IaAtomCreator();

    /**
     * Transient and never written to the Parcel, so instances rebuilt through CREATOR or the
     * Parcel constructor have a null atomClass.
     */
    private transient Class<?> atomClass;

    public IaAtom(String name, Class<?> atomClass,
                  AtomComponent<?, ?>... components) {
        super(name, components);
        this.atomClass = atomClass;
    }

    protected IaAtom(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Class<?> getAtomClass() {
        return atomClass;
    }
}
