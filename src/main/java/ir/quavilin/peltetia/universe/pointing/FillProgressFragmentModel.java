/*
 * A Gson- and AutoValue-backed model for the fill-progress screen, with short JSON keys and list
 * elements inherited from GlobalList. Only the tour set id and the invite element are marked
 * nullable. The fragment also null-checks the footer text and the receive-gift data, but it
 * dereferences the other fields directly.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.core.referral.gift.MachineLuckButton;
import ir.quavilin.peltetia.core.view.FillProgressView;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.ArrayList;

@AutoValue
public abstract class FillProgressFragmentModel extends GlobalList {
    @SerializedName("cv")
    public abstract Image.Basic getCover();

    @SerializedName("pf")
    public abstract FillProgressView.ProgressFillModel getProgress();
    @SerializedName("up")
    public abstract TextValue getUpdateText();
    @SerializedName("fp")
    public abstract TextValue getFooterText();
    @SerializedName("tde")
    public abstract String getTourDescription();
    @SerializedName("lt")
    public abstract String getListTitle();
    /**
     * Null disables tour collection for this model in the fragment.
     */
    @SerializedName("ti")
    @Nullable
    public abstract String getTourSetId();
    @SerializedName("ltc")
    public abstract String getListTitleTextColor();
    @SerializedName("ltbc")
    public abstract String getListTitleBackgroundColor();
    @SerializedName("rgt")
    public abstract FillProgressFragment.ReceiveGift getReceiveGift();
    @SerializedName("ml")
    public abstract MachineLuckButton.MachineLuckButtonModel getMachineLuckModel();
    @SerializedName("if")
    @Nullable
    public abstract NetworkElement.Basic getInviteElement();

    public static Builder builder() {
        // Builds a model with the element atom and an empty element list, so the presenter's cache
        // model has no elements but a non-null list.
        return new $$AutoValue_FillProgressFragmentModel.FillProgressFragmentModelBuilder().setAtom(UniverseAtoms.element).setElements(new ArrayList());
    }


    public static TypeAdapter<FillProgressFragmentModel> typeAdapter(Gson gson) {
        // Default elements are an empty list, so attachGiftCallbacks can loop over getElements
        // even when the JSON has no elements.
        return Element.applyDefaultFlags(new $AutoValue_FillProgressFragmentModel.FillProgressFragmentModelTypeAdapter(gson)).setDefaultElements(new ArrayList<>());
    }

    @AutoValue.Builder
    public abstract static class Builder extends GlobalList.GlobalListBuilder<Builder, FillProgressFragmentModel> {

    }
}
