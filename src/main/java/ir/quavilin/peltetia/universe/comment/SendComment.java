/*
 * The network element that a new comment is posted as. It adds a parent id under the JSON key "p"
 * to NetworkElement. getBuilder backs both toElementBuilder and toBuilder, so both return the same
 * SendCommentBuilder. The Gson adapter is wrapped by applyDefaultFlags before use.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

@AutoValue
abstract public class SendComment extends NetworkElement {


    @SerializedName(value = "p")
    abstract public String getParentId();


    abstract public SendCommentBuilder getBuilder();

    @Override
    public ElementBuilder toElementBuilder() {
        return getBuilder();
    }

    /**
     * Overridden so callers of the NetworkElement builder API get the subclass builder, which has
     * setParentId.
     */
    @Override
    public Builder toBuilder() {
        return getBuilder();
    }

    static public TypeAdapter<SendComment> typeAdapter(Gson gson) {
        // The wrapped adapter is given an empty default url.
        return Element.applyDefaultFlags(new $AutoValue_SendComment.SendCommentTypeAdapter(gson)).setUrl("");
    }

    @AutoValue.Builder
    static abstract public class SendCommentBuilder extends Builder<SendCommentBuilder, SendComment> {
        /**
         * Sets the atom of the network call.
         */
        abstract public SendCommentBuilder setNetworkAtom(Atom networkAtom);

        /**
         * Takes a boxed Integer, so null can be passed as well as a number.
         */
        abstract public SendCommentBuilder setRefreshInterval(Integer refreshInterval);

        abstract public SendCommentBuilder setParentId(String parentId);
    }

}
