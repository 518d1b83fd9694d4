/*
 * Binds BasicDialog values to views using DialogBinder's logic unchanged; the static bind(View)
 * finds the dialog's subviews and builds a BasicDialogBinderImpl from them.
 */
package com.peltetia.lib.universe.dialog.basicdialog;

import android.view.View;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.dialog.dialog.DialogBinder;

@AutoValue
public abstract class BasicDialogBinder extends DialogBinder<BasicDialog> {

    @Override
    public void bind(BasicDialog basicDialog) {
        super.bind(basicDialog);
    }

    @AutoValue.Builder
    public abstract static class BasicDialogBinderBuilder extends DialogBinderBuilder<BasicDialogBinderBuilder, BasicDialogBinder> {
    }

    public static DialogBinder bind(View v) {
        // DialogBinder.bind fills the builder from the view tree, and create then finishes it.
        return DialogBinder.bind(builder(), v).create();
    }

    public static BasicDialogBinderBuilder builder() {
        // The builder implementation used here is the package-private one nested in
        // BasicDialogBinderImpl.
        return new BasicDialogBinderImpl.BasicDialogBinderImplBuilder();
    }
}
