/*
 * Declares the concrete dialog element as an AutoValue type over Dialog, adding only a builder
 * type, a builder conversion and a Gson type adapter.
 */
package com.peltetia.lib.universe.dialog.basicdialog;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.dialog.dialog.Dialog;

@AutoValue
public abstract class BasicDialog extends Dialog {

    /**
     * Routes the generic Element builder conversion to toBuilder13, so copying through Element
     * yields a BasicDialogBuilder.
     */
    @Override
    public Element.ElementBuilder toElementBuilder() {
        return toBuilder13();
    }

    public abstract BasicDialogBuilder toBuilder13();

    public static TypeAdapter<BasicDialog> typeAdapter(Gson gson) {
        // The adapter is passed through Element.applyDefaultFlags before it is returned.
        return Element.applyDefaultFlags(new $AutoValue_BasicDialog.GsonTypeAdapter(gson));
    }

    @AutoValue.Builder
    public abstract static class BasicDialogBuilder extends Dialog.DialogBuilder<BasicDialogBuilder, BasicDialog> {
    }
}
