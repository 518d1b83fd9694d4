/*
 * Dialog element whose view is its DialogBuilder. builder() starts a BasicDialogBuilder, and
 * typeAdapter supplies the Gson adapter wrapped by Element.withDefaultFlags.
 */
package com.lanravia.universe.dialog.basicdialog;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.dialog.dialog.Dialog;

public abstract class BasicDialog extends Dialog {
    /**
     * Returns the same object as getDialogBuilder, so every DialogBuilder must also be an
     * ElementView.
     */
    @Override
    public ElementView getElementView() {
        return getDialogBuilder();
    }

    public abstract DialogBuilder getDialogBuilder();

    public static DialogBuilder builder() {
        return new BasicDialogBuilder();
    }

    public static TypeAdapter<BasicDialog> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new BasicDialogTypeAdapter(gson));
    }
}
