/*
 * Drawer entry that shows an icon image and a title, opens the element's target when tapped and
 * drives a new-feature label. bind needs the child views that onFinishInflate finds. Each bind
 * replaces the click listener, so a tap always acts on the latest element. DrawerIcon is the JSON
 * model behind the view, with title, icon and count stored under keys tt, i and c.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

public class DrawerIconView extends RtlRelativeLayout implements ViewHolder<DrawerIconView.DrawerIcon> {

    public static String TAG = "DrawerIconView";

    private UniverseImageView imageView;
    private TextView titleView;
    private RtlTextView newLabel;

    public DrawerIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.iv_sideNav_icon);
        titleView = findViewById(R.id.tv_sideNav_icon_title);
        newLabel = findViewById(R.id.tv_new);
    }

    @Override
    public void bind(DrawerIcon icon) {
        // A null icon leaves the views and the previous click listener unchanged.
        if (icon == null) {
            return;
        }
        // A new handler is built on each bind from the label view and the element's id and flags.
        // The click listener captures this same handler.
        NewFeatureHandler newFeatureHandler = new NewFeatureHandler(newLabel, icon.getId(),icon.getFlags());
        newFeatureHandler.handle();
        setOnClickListener(view -> onIconClicked(icon,newFeatureHandler,view));
        imageView.bind(icon.getIcon());
        titleView.setText(icon.getTitle());
    }

    /**
     * Navigation to the target runs first, and only then is the handler told the feature is no
     * longer new.
     */
    private static void onIconClicked(DrawerIcon icon,NewFeatureHandler newFeatureHandler,View v){
        new IaTargetClickListener(icon.getTarget()).onClick(v);
        newFeatureHandler.itsNotNewAnymore();

    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class DrawerIcon extends Element {

        public static TypeAdapter<DrawerIcon> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(
                    new $AutoValue_DrawerIconView_DrawerIcon.DrawerIconTypeAdapter(gson)
            );
        }

        @SerializedName("tt")
        public abstract String getTitle();

        @SerializedName("i")
        public abstract Image.Basic getIcon();

        @SerializedName("c")
        public abstract ElementWrapper<TextElement.Basic> getCount();

        /**
         * These aliases feed the generated Gson adapter's write method and return exactly what the
         * getters return.
         */
        public String title() {
            return getTitle();
        }

        public Image.Basic image() {
            return getIcon();
        }

        public ElementWrapper<TextElement.Basic> badge() {
            return getCount();
        }

    }

}
