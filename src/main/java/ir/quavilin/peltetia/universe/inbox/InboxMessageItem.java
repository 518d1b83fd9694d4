/*
 * Defines one inbox message row as an immutable AutoValue element whose properties are read from
 * short JSON keys. Each row also has two mutable callback fields, set by the fragment, that let it
 * ask for its own removal or update. Its builder sends setId to the item id, and toBuilder lets
 * the fragment derive a copy marked selected.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class InboxMessageItem extends Element {

    /**
     * These plain fields are not AutoValue properties, so equals, hashCode and toBuilder ignore
     * them; a copied item starts with both set to null.
     */
    private InboxFragment.ItemRemover remover;
    private InboxFragment.ItemUpdater updater;

    @Override
    @SerializedName("i")
    public abstract String getId();

    @SerializedName("iid")
    public abstract String getItemId();

    @SerializedName("t")
    public abstract String getTitle();

    @SerializedName("dc")
    public abstract String getDescription();

    @SerializedName("cd")
    public abstract String getCode();

    @SerializedName("tp")
    public abstract String getType();

    @SerializedName("l")
    public abstract String getLink();

    @SerializedName("op")
    public abstract InboxMessageOption getOption();

    /**
     * The fragment sets this to true when it replaces a row through the updater.
     */
    @SerializedName("is")
    public abstract boolean isSelected();

    @SerializedName("btn")
    public abstract Element getButton();

    public abstract Builder toBuilder();

    @Override
    public ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    public void setRemover(InboxFragment.ItemRemover remover) {
        this.remover = remover;
    }

    public InboxFragment.ItemRemover getRemover() {
        return remover;
    }

    public static TypeAdapter<InboxMessageItem> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_InboxMessageItem.InboxMessageItemTypeAdapter(gson));
    }

    public void setUpdater(InboxFragment.ItemUpdater updater) {
        this.updater = updater;
    }

    public InboxFragment.ItemUpdater getUpdater() {
        return updater;
    }

    @AutoValue.Builder
    public static abstract class Builder extends ElementBuilder<Builder, InboxMessageItem> {
        /**
         * A generic setId on this builder writes the item id ("iid"), not the "i" id.
         */
        @Override
        public Builder setId(String value) {
            return setItemId(value);
        }

        public abstract Builder setItemId(String value);

        public abstract Builder setSelected(boolean value);
    }
}
