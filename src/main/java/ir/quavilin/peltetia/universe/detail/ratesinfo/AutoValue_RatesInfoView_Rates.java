/*
 * Makes the concrete rates type Parcelable, so it can be passed through Android parcels.
 * writeToParcel writes the nine values in a fixed order, and CREATOR reads them back in that same
 * order through the constructor.
 */
package ir.quavilin.peltetia.universe.detail.ratesinfo;

import android.os.Parcel;

/**
 * Final concrete class that the builder, the JSON adapter and CREATOR all instantiate.
 */
final class AutoValue_RatesInfoView_Rates extends $AutoValue_RatesInfoView_Rates {

  /**
   * Rebuilds an item from a parcel, so the reads must match the order and encoding of
   * writeToParcel exactly.
   */
  public static final android.os.Parcelable.Creator<AutoValue_RatesInfoView_Rates> CREATOR
      = new android.os.Parcelable.Creator<AutoValue_RatesInfoView_Rates>() {
    @Override
    public AutoValue_RatesInfoView_Rates createFromParcel(Parcel in) {
      // The id is read only when the preceding int is 0, and any other marker gives null. Lists
      // and Parcelables are loaded with the class loader of the rates type.
      return new AutoValue_RatesInfoView_Rates(
          (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(RatesInfoView.Rates.class.getClassLoader()),
          (in.readInt() == 0) ? in.readString() : null,
          (java.util.List<com.peltetia.lib.analytics.core.Event>) in.readArrayList(RatesInfoView.Rates.class.getClassLoader()),
          (com.peltetia.lib.universe.core.element.Element) in.readParcelable(RatesInfoView.Rates.class.getClassLoader()),
          (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(RatesInfoView.Rates.class.getClassLoader()),
          (java.util.List<com.peltetia.lib.universe.core.element.Element>) in.readArrayList(RatesInfoView.Rates.class.getClassLoader()),
          in.readFloat(),
          in.readInt(),
          (java.util.List<ir.quavilin.peltetia.universe.detail.ratesinfo.RateInfoRowView.Row>) in.readArrayList(RatesInfoView.Rates.class.getClassLoader()));
    }

    @Override
    public AutoValue_RatesInfoView_Rates[] newArray(int size) {
      return new AutoValue_RatesInfoView_Rates[size];
    }
  };

  /**
   * Only forwards to the base constructor, which enforces non-null atom, flags and rows.
   */
  AutoValue_RatesInfoView_Rates(
      com.peltetia.lib.universe.core.atom.Atom atom,
      java.lang.String id,
      java.util.List<com.peltetia.lib.analytics.core.Event> events,
      com.peltetia.lib.universe.core.element.Element target,
      com.peltetia.lib.universe.core.misc.flag.Flags flags,
      java.util.List<com.peltetia.lib.universe.core.element.Element> options,
      float rate,
      int rateCount,
      java.util.List<ir.quavilin.peltetia.universe.detail.ratesinfo.RateInfoRowView.Row> rows) {
    super(atom, id, events, target, flags, options, rate, rateCount, rows);
  }

  /**
   * Any change to the order or encoding here must be mirrored in createFromParcel, or every later
   * value is read from the wrong position.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getAtom(), flags);
    // The id is written with a marker int, 1 for null and 0 when a string follows, so null
    // survives the round trip.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    // Lists are written with writeList, so their elements must be values a parcel can hold, such
    // as Parcelables.
    dest.writeList(getEvents());
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getFlags(), flags);
    dest.writeList(getOptions());
    // The rating and count are primitives and are written directly with no null marker.
    dest.writeFloat(rate());
    dest.writeInt(rateCount());
    dest.writeList(rows());
  }

  /**
   * Returns 0, reporting no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
