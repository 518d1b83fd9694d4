/*
 * An AutoValue NetworkElement that adds an AppElement. builder() hands out the AutoValue builder
 * implementation, and typeAdapter passes the Gson adapter through Element.applyDefaultFlags before
 * returning it.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

@AutoValue
public abstract class DetailTarget extends NetworkElement {

    public static DetailTargetBuilder builder() {
        return new $$AutoValue_DetailTarget.DetailTargetBuilderImpl();
    }

    public static TypeAdapter<DetailTarget> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_DetailTarget.DetailTargetTypeAdapter(gson));
    }

    public abstract AppElement getApp();

    /**
     * Inherits the NetworkElement builder setters and adds only setApp.
     */
    @AutoValue.Builder
    public static abstract class DetailTargetBuilder
            extends NetworkElement.Builder<DetailTargetBuilder, DetailTarget> {
        public abstract DetailTargetBuilder setApp(AppElement app);
    }
}
