/*
 * Declares an immutable network element that also carries the element to go to next; builder()
 * returns the generated builder, whose buildElement rejects a missing atom, flags or url.
 */
package ir.quavilin.peltetia.base.activity.base;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
public abstract class RichTarget extends NetworkElement {

    public static RichTargetBuilder builder() {
        return new $AutoValue_RichTarget.AutoValueRichTargetBuilder();
    }

    @AutoValue.Builder
    public static abstract class RichTargetBuilder extends Builder<RichTargetBuilder, RichTarget> {
        public abstract RichTargetBuilder setNextTarget(Element next);

    }


    public abstract Element nextTarget();
}
