/*
 * Extends the network element with a drawer flag and pairs it with a self-typed builder, so
 * setWithDrawer returns the concrete builder for chaining. Basic is the one nested implementation;
 * its builder() presets withDrawer to false and url to a non-null empty value, leaving atom and
 * flags for the caller to set.
 */
package ir.quavilin.peltetia.base.contract;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

public abstract class ActivityMeta extends NetworkElement {
    public abstract boolean isWithDrawer();



    public static abstract class ActivityMetaBuilder<B extends ActivityMetaBuilder, E extends ActivityMeta>
            extends Builder<B, E> {

        public abstract B setWithDrawer(boolean withDrawer);
    }

    @AutoValue
    public static abstract class Basic extends ActivityMeta {

        public abstract Basic.BasicBuilder toBuilder();

        @Override
        public ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        public NetworkElement.Builder toNetworkElementBuilder() {
            return toBuilder();
        }


        public static BasicBuilder builder() {
            return new $AutoValue_ActivityMeta_Basic.AutoValueActivityMetaBasicBuilder().setWithDrawer(false).setUrl("");
        }

        @AutoValue.Builder
        public static abstract class BasicBuilder extends ActivityMetaBuilder<BasicBuilder, Basic> {
        }
    }
}
