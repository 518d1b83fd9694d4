/*
 * Binds a Divider value onto a row view by styling that row's v_divider child. create(view) looks
 * up the child inside the row and builds the holder through the Builder. refresh() records the
 * child's current background, and bind() passes that recorded drawable to ViewBackgrounds together
 * with the divider's colour. Call refresh() before bind(), because until then the recorded
 * background is null.
 */
package com.peltetia.lib.universe.commons.divider;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.commons.R;
import com.peltetia.lib.universe.commons.misc.ViewBackgrounds;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.core.misc.ViewUtils;

@AutoValue
public abstract class DividerBinder implements ViewHolder<Divider>, Refreshable {
    public static DividerBinder create(View view) {
        return DividerBinder.builder()
                .setView(view)
                .setVDivider(ViewUtils.requireView(view, R.id.v_divider))
                .create();
    }

    public static Builder builder() {
        return new AutoValue_DividerBinder.Builder();
    }

    /**
     * This is not a value property, so it is mutable and is left out of equals and hashCode.
     */
    private Drawable background;

    @Override
    public void refresh() {
        background = getVDivider().getBackground();
    }

    @Override
    public void bind(Divider data) {
        // When the helper returns true, bind stops here and leaves the divider's background
        // untouched.
        if (ViewUtils.setVisibleIfNotNull(getView(), data)) {
            return;
        }

        ViewBackgrounds.setBackground(getVDivider(), data.getColor(), background);
    }

    public abstract View getVDivider();

    @AutoValue.Builder
    public static abstract class Builder extends ViewHolder.Builder<Builder, DividerBinder> {
        public abstract Builder setVDivider(View view);
    }
}
