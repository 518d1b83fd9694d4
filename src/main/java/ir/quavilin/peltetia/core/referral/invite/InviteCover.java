/*
 * Shows a cover image for the invite screen. onFinishInflate finds the image view by id, and bind
 * passes the model's image to it, ignoring a null model. The nested InviteCoverModel is an Element
 * whose image comes from the JSON key i.
 */
package ir.quavilin.peltetia.core.referral.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;

public class InviteCover extends FrameLayout implements ViewHolder<InviteCover.InviteCoverModel> {
    private UniverseImageView coverImage;


    public InviteCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(InviteCoverModel item) {
        if (item == null)
            return;

        // coverImage is set only in onFinishInflate, so bind must come after inflation.
        coverImage.setImage(item.getImage());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (UniverseImageView) findViewById(R.id.iv_inviteFriendsCover);
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class InviteCoverModel extends Element {
        @SerializedName(value = "i")
        public abstract Image.Basic getImage();

        /**
         * The Gson adapter for the model passes through Element.applyDefaultFlags before it is
         * returned, so parsing goes through that wrapper.
         */
        public static TypeAdapter<InviteCoverModel> createTypeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_InviteCover_InviteCoverModel.InviteCoverModelTypeAdapter(gson));
        }
    }
}
