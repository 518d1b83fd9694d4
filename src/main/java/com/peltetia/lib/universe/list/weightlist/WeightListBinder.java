/*
 * Binds a WeightList into a list row by inflating its single nested element into a content
 * container. create fills a builder from the row view and from the vg_content FrameLayout.
 * bindElement clears that container and hands the nested element to the binder chosen for the
 * element's atom.
 */
package com.peltetia.lib.universe.list.weightlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.list.BaseListBinder;
import com.peltetia.lib.universe.list.R;

@AutoValue
public abstract class WeightListBinder extends BaseListBinder<WeightList> {

    /**
     * bind fills the base builder fields first. builder.create() then fails if any required field,
     * vgContent included, is still unset. The cast throws if vg_content is not a FrameLayout.
     */
    public static WeightListBinder create(View itemView) {
        Builder builder = builder();

        bind(builder, itemView);

        FrameLayout vgContent = (FrameLayout) ViewUtils.requireView(itemView, R.id.vg_content);
        builder.setVgContent(vgContent);

        return builder.create();
    }

    public static Builder builder() {
        return new AutoValue_WeightListBinder.AutoValueBuilder();
    }

    public abstract FrameLayout applyPadding();


    @Override
    public void bindElement(WeightList element) {
        super.bindElement(element);

        // When the helper returns true, the method stops here and the container keeps whatever
        // views it already held.
        if (ViewUtils.setVisibleIfNotNull(getView(), element))
            return;

        ViewGroup vgContent = applyPadding();
        // Without this clearing, rebinding a reused row would add another copy of the content,
        // because the inflation below attaches to this container.
        vgContent.removeAllViews();

        // the nested element is inflated into the content container with its own binder
        Element content = element.getElement();
        InflationParam param = InflationParam.createAttached(LayoutInflater.from(vgContent.getContext()), vgContent);
        // The nested element must be non-null here, since its atom is read directly to pick the
        // binder.
        AtomBinders.getBinder(content.getAtom(), param).bind(content);
    }

    @AutoValue.Builder
    public abstract static class Builder
            extends BaseListBinderBuilder<Builder, WeightListBinder> {

        public abstract Builder setVgContent(FrameLayout vgContent);
    }
}
