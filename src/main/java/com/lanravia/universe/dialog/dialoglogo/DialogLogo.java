/*
 * Extends the dialog shape with an icon image and supplies the JSON adapter used for such dialogs.
 */
package com.lanravia.universe.dialog.dialoglogo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.w;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.dialog.dialog.Dialog;
import com.lanravia.universe.image.basic.Image;

public abstract class DialogLogo extends Dialog {

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    /**
     * Builds a new DialogLogoTypeAdapter from the given gson argument, wraps it in
     * Element.withDefaultFlags and returns that result.
     */
    public static w<DialogLogo> typeAdapter(com.google.gson.e gson) {
        return Element.withDefaultFlags(new DialogLogoTypeAdapter(gson));
    }
}
