/*
 * Serializes a WeightList into an Android Parcel and rebuilds it, one property at a time in a
 * fixed order. writeToParcel writes the sixteen properties in constructor order. The CREATOR's
 * createFromParcel reads them back in that same order, straight into the constructor, so the two
 * sequences must stay in step. Adding, removing or reordering a property on one side but not the
 * other shifts every later read onto the wrong bytes. Nested objects go through writeParcelable
 * and readParcelable, lists through writeList and readArrayList, and nullable strings and integers
 * through a presence flag.
 */
package com.peltetia.lib.universe.list.weightlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.list.ListElement;

import java.util.List;

/**
 * Adds only Parcelable support on top of its superclass, which supplies the getters called below.
 */
final class AutoValue_WeightList extends $AutoValue_WeightList {
  
  /**
   * Passes every value straight to the superclass constructor, in the same order the parcel
   * methods use.
   */
  AutoValue_WeightList(Atom atom,String id,List<Event> events,Element target,Flags flags,List<Element> options,List<Element> elements,Pagination pagination,Color color,Integer height,Padding padding,Padding spaceDecoration,String layoutManager,Integer spanCount,Integer columnWidth,Element element) {
    super(atom,id,events,target,flags,options,elements,pagination,color,height,padding,spaceDecoration,layoutManager,spanCount,columnWidth,element);
  }
  
  @Override()
  public void writeToParcel(Parcel parcel, int flags) {
    // nullable values are preceded by a presence flag: 0 = present, 1 = null
    parcel.writeParcelable(getAtom(), flags);
    // A String or Integer can't go through writeParcelable, so a flag int comes first. For id "a"
    // the parcel gets 0 and then "a"; for a null id it gets only 1.
    if (getId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getId());
    }
    // Each list element must be a value that Parcel can write, such as a Parcelable. The reader
    // rebuilds the list as an ArrayList.
    parcel.writeList(getEvents());
    parcel.writeParcelable(getTarget(), flags);
    parcel.writeParcelable(getFlags(), flags);
    parcel.writeList(getOptions());
    parcel.writeList(getElements());
    parcel.writeParcelable(getPagination(), flags);
    parcel.writeParcelable(getColor(), flags);
    if (getHeight() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      // The null check above guards this unboxing, which would otherwise throw on a null height.
      parcel.writeInt(getHeight());
    }
    parcel.writeParcelable(getPadding(), flags);
    parcel.writeParcelable(getSpaceDecoration(), flags);
    if (getLayoutManager() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(getLayoutManager());
    }
    if (getSpanCount() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeInt(getSpanCount());
    }
    if (getColumnWidth() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeInt(getColumnWidth());
    }
    // The nested element is written last, matching its place as the final constructor argument on
    // the read side.
    parcel.writeParcelable(getElement(), flags);
  }
  
  /**
   * Zero reports that the parcel carries no file descriptors.
   */
  @Override()
  public int describeContents() {
    return 0;
  }
  
  /**
   * Android looks up this public static CREATOR field to rebuild instances from a parcel.
   */
  public static final Parcelable.Creator<AutoValue_WeightList> CREATOR = new Parcelable.Creator<AutoValue_WeightList>() {
  
    @Override()
    public AutoValue_WeightList createFromParcel(Parcel parcel) {
      AutoValue_WeightList source;
      // Java evaluates constructor arguments left to right, so the reads here consume the parcel
      // in write order. Each ternary reads the presence flag first and reads the value only on 0,
      // giving null on 1. The WeightList class loader lets nested parcelables resolve their
      // classes.
      source = new AutoValue_WeightList((Atom) parcel.readParcelable(WeightList.class.getClassLoader()),parcel.readInt() == 0 ? parcel.readString() : null,(List<Event>) parcel.readArrayList(WeightList.class.getClassLoader()),(Element) parcel.readParcelable(WeightList.class.getClassLoader()),(Flags) parcel.readParcelable(WeightList.class.getClassLoader()),(List<Element>) parcel.readArrayList(WeightList.class.getClassLoader()),(List<Element>) parcel.readArrayList(WeightList.class.getClassLoader()),(ListElement.Pagination) parcel.readParcelable(WeightList.class.getClassLoader()),(Color) parcel.readParcelable(WeightList.class.getClassLoader()),parcel.readInt() == 0 ? parcel.readInt() : null,(Padding) parcel.readParcelable(WeightList.class.getClassLoader()),(Padding) parcel.readParcelable(WeightList.class.getClassLoader()),parcel.readInt() == 0 ? parcel.readString() : null,parcel.readInt() == 0 ? parcel.readInt() : null,parcel.readInt() == 0 ? parcel.readInt() : null,(Element) parcel.readParcelable(WeightList.class.getClassLoader()));
      return source;
    }
  
    @Override()
    public AutoValue_WeightList[] newArray(int size) {
      // Returns an array of the given size with every slot null.
      return new AutoValue_WeightList[size];
    }
  
  };
}
