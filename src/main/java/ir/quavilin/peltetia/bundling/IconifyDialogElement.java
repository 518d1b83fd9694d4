package ir.quavilin.peltetia.bundling;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

/**
 * Dialog element carrying a message, a button label and an integer type on top of the base Element
 * fields.
 */
@AutoValue
public abstract class IconifyDialogElement extends Element {

    @SerializedName("msg")
    abstract public String getMessage();

    @SerializedName("btn")
    abstract public String getButton();

    @SerializedName("type")
    abstract public int getType();

    public static TypeAdapter<IconifyDialogElement> typeAdapter(Gson gson) {
        // The generated adapter is wrapped through Element.applyDefaultFlags; register this adapter
        // rather than the bare generated one.
        return Element.applyDefaultFlags(new $AutoValue_IconifyDialogElement.IconifyDialogElementTypeAdapter(gson));
    }
}
