/*
 * Parcels the model behind GoDisabledView. The base Element fields come first and the disabled
 * count last, in the order that ModelCreator, the CREATOR, must read them back.
 */
package ir.quavilin.peltetia.appr.ui.godisabled;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_GoDisabledView_Model extends $AutoValue_GoDisabledView_Model {
   public static final Parcelable.Creator<AutoValue_GoDisabledView_Model> CREATOR = new ModelCreator();

   AutoValue_GoDisabledView_Model(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, int disabledCount) {
      super(atom, id, events, target, flags, options, disabledCount);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.getAtom(), flags);
      // A marker int precedes the id: 1 for null and nothing more, 0 followed by the string.
      if(this.getId() == null) {
         dest.writeInt(1);
      } else {
         dest.writeInt(0);
         dest.writeString(this.getId());
      }

      dest.writeList(this.getEvents());
      dest.writeParcelable(this.getTarget(), flags);
      dest.writeParcelable(this.getFlags(), flags);
      dest.writeList(this.getOptions());
      // disabledCount is a primitive int, so it is written directly without a null marker.
      dest.writeInt(this.getDisabledCount());
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
