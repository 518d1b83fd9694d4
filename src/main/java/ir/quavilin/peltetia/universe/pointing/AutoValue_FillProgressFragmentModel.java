/*
 * Lets FillProgressFragmentModel values travel in an Android Parcel by writing twenty fields in a
 * fixed order and reading them back in the same order through CREATOR. Parcelable fields, lists
 * and strings each use their own Parcel call, and each of the five strings carries a leading int
 * marker for null. The read and write sequences must stay in step: adding, removing or reordering
 * a field on one side but not the other shifts every later value.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.core.referral.gift.MachineLuckButton;
import ir.quavilin.peltetia.core.view.FillProgressView;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.Pagination;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.List;

final class AutoValue_FillProgressFragmentModel extends $AutoValue_FillProgressFragmentModel {

    /**
     * Android rebuilds instances through this CREATOR field, which the Parcelable contract
     * requires to be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_FillProgressFragmentModel> CREATOR = new Parcelable.Creator<AutoValue_FillProgressFragmentModel>() {
        @Override
        @SuppressWarnings({"unchecked", "UseSparseArrays"})
        public AutoValue_FillProgressFragmentModel createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so reading in argument order
            // matches the order writeToParcel uses. Each nullable string reads its marker first,
            // and 0 means a string follows; nested parcelables and list items are resolved with
            // this model class's ClassLoader.
            return new AutoValue_FillProgressFragmentModel(in.<Atom>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(FillProgressFragmentModel.class.getClassLoader()),
                    in.<Element>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<Flags>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.readArrayList(FillProgressFragmentModel.class.getClassLoader()),
                    in.readArrayList(FillProgressFragmentModel.class.getClassLoader()),
                    in.<Pagination>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<Image.Basic>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<FillProgressView.ProgressFillModel>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<TextValue>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<TextValue>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.<FillProgressFragment.ReceiveGift>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<MachineLuckButton.MachineLuckButtonModel>readParcelable(FillProgressFragmentModel.class.getClassLoader()),
                    in.<NetworkElement.Basic>readParcelable(FillProgressFragmentModel.class.getClassLoader()));
        }

        @Override
        public AutoValue_FillProgressFragmentModel[] newArray(int size) {
            return new AutoValue_FillProgressFragmentModel[size];
        }
    };

    AutoValue_FillProgressFragmentModel(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final List<Element> elements,
            final Pagination pagination,
            final Image.Basic cover,
            final FillProgressView.ProgressFillModel progress,
            final TextValue updateText,
            final TextValue footerText,
            final String tourDescription,
            final String listTitle,
            final String tourId,
            final String listTitleTextColor,
            final String listTitleBackgroundColor,
            final FillProgressFragment.ReceiveGift receiveGift,
            final MachineLuckButton.MachineLuckButtonModel machineLuck,
            final NetworkElement.Basic inviteElement) {
        super(atom,id,events,target,flags,options,elements,pagination,cover,progress,updateText,footerText,tourDescription,listTitle,tourId,listTitleTextColor,listTitleBackgroundColor,receiveGift,machineLuck,inviteElement);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in constructor order, starting with the atom, which createFromParcel
        // reads first.
        dest.writeParcelable(getAtom(), flags);
        // nullable strings are preceded by 0 when present and 1 when null
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // writeList stores each item by its runtime type and readArrayList restores it with the
        // given ClassLoader; a null list is written as a null marker and comes back as null.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeList(getElements());
        dest.writeParcelable(getPagination(),flags);
        dest.writeParcelable(getCover(),flags);
        dest.writeParcelable(getProgress(),flags);
        dest.writeParcelable(getUpdateText(),flags);
        dest.writeParcelable(getFooterText(),flags);
        if (getTourDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourDescription());
        }
        if (getListTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getListTitle());
        }
        // Whatever getTourSetId returns is read back as the constructor's fifteenth argument,
        // tourId.
        if (getTourSetId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourSetId());
        }
        if (getListTitleTextColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getListTitleTextColor());
        }
        if (getListTitleBackgroundColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getListTitleBackgroundColor());
        }
        // The last three parcelables close the stream; createFromParcel reads them back as
        // ReceiveGift, MachineLuckButtonModel and NetworkElement.Basic, in this order.
        dest.writeParcelable(getReceiveGift(), flags);
        dest.writeParcelable(getMachineLuckModel(), flags);
        dest.writeParcelable(getInviteElement(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
