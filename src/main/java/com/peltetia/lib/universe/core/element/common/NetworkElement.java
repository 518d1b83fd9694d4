/*
 * Models an element that points at a url and also carries a network atom, a refresh interval and,
 * through Titled, a title. The abstract base supplies a builder with a url setter. Basic is the
 * concrete kind: it adds a network-atom setter and routes both toElementBuilder and toBuilder to
 * its own toBasicBuilder. Every property is written under a short JSON key, and its long alternate
 * is also accepted when reading.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;

public abstract class NetworkElement extends Element implements Titled {

    @Override
    public ElementBuilder<?, ?> toElementBuilder() {
        return toBuilder();
    }

    /**
     * In the base class this casts whatever Element's own toElementBuilder returns. Basic
     * overrides this method, so Basic never takes this cast.
     */
    public NetworkElement.Builder toBuilder() {
        return (Builder) super.toElementBuilder();
    }

    @SerializedName(value = "u", alternate = "url")
    public abstract String getUrl();

    @SerializedName(value = "na", alternate = "network_atom")
    public abstract Atom getNetworkAtom();

    /**
     * The value is a boxed Integer, so an absent interval can be null rather than 0.
     */
    @SerializedName(value = "ri", alternate = "refresh_interval")
    public abstract Integer getRefreshInterval();

    /**
     * B is the concrete builder type, so chained setters keep returning the subclass builder
     * instead of the base one.
     */
    public static abstract class Builder<B extends Builder, E extends NetworkElement> extends Titled.Builder<B, E> {
        public abstract B setUrl(String url);
    }

    @AutoValue
    public static abstract class Basic extends NetworkElement {
        @Override
        public ElementBuilder<?, ?> toElementBuilder() {
            return toBasicBuilder();
        }

        /**
         * This also goes to toBasicBuilder, so both builder entry points return the same kind of
         * builder.
         */
        @Override
        public NetworkElement.Builder toBuilder() {
            return toBasicBuilder();
        }

        public abstract Basic.Builder toBasicBuilder();

        public static NetworkElement.Basic.Builder builder() {
            return new $$AutoValue_NetworkElement_Basic.NetworkElementBasicBuilder();
        }

        public static TypeAdapter<NetworkElement.Basic> typeAdapter(Gson gson) {
            // Like the other element kinds, the adapter is wrapped by Element.applyDefaultFlags.
            return Element.applyDefaultFlags(new $AutoValue_NetworkElement_Basic.NetworkBasicTypeAdapter(gson));
        }

        @AutoValue.Builder
        public static abstract class Builder extends NetworkElement.Builder<Basic.Builder, Basic> {
            /**
             * Only Basic's builder can set the network atom; the base Builder has no such setter.
             */
            public abstract Builder setNetworkAtom(Atom networkAtom);
        }
    }
}
