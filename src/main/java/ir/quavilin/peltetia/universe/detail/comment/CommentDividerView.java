/*
 * A thin divider view between comment sections, with the Divider element that places it in a list.
 * The element carries only the common element fields, and binding takes nothing from it. The
 * view's look comes entirely from init.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class CommentDividerView extends View implements ViewHolder<CommentDividerView.Divider> {

    public CommentDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // The minimum height is one density-independent pixel, converted to pixels for the current
        // screen, so the divider does not collapse to zero height when its content gives it none.
        setMinimumHeight(ViewUtils.dpToPx(getContext(), 1.0F));
        setBackgroundResource(R.drawable.app_detail_divider_background);
    }

    /**
     * Nothing to bind: the divider draws only the background set in init.
     */
    @Override
    public void bind(Divider view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Divider extends Element {

        /**
         * Presets the atom to UniverseAtoms.commentDivider; the other element fields are left for
         * the caller to set.
         */
        public static DividerBuilder newBuilder() {
            return new $$AutoValue_CommentDividerView_Divider.Builder()
                    .setAtom(UniverseAtoms.commentDivider);
        }

        /**
         * Creates the Gson adapter for Divider and passes it through Element.applyDefaultFlags,
         * returning that result.
         */
        public static TypeAdapter<Divider> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_CommentDividerView_Divider.DividerTypeAdapter(gson));
        }

        @AutoValue.Builder
        public static abstract class DividerBuilder extends ElementBuilder<DividerBuilder, Divider> {
        }
    }
}
