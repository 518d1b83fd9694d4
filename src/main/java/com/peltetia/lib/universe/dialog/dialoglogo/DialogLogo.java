/*
 * Declares the dialog value type that adds a required icon on top of Dialog, and a factory that
 * builds its Gson adapter and passes it through Element.applyDefaultFlags before returning it.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.dialog.dialog.Dialog;
import com.peltetia.lib.universe.image.basic.Image;

@AutoValue
public abstract class DialogLogo extends Dialog {

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image icon();

    public static TypeAdapter<DialogLogo> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_DialogLogo.GsonAdapter(gson));
    }

}
