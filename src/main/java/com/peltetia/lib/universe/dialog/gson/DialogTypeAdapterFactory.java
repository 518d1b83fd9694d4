package com.peltetia.lib.universe.dialog.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.dialoglogo.DialogLogo;
import com.peltetia.lib.universe.dialog.loading.Loading;

/**
 * This is the factory which is responsible to provide type adapters for parsing the dialog
 * elements.
 * Note that this factory is registered in {@link DialogAtomRegistry}
 */
public final class DialogTypeAdapterFactory extends DialogFactoryBase {

    /**
     * Returns null for any type that is not a dialog element, so Gson falls through to the next
     * registered factory. Subclasses match too, because the test is assignability rather than
     * equality.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Order matters only if one dialog type extends another. The first assignable branch wins.
        Class<? super T> rawType = type.getRawType();
        if (BasicDialog.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BasicDialog.typeAdapter(gson);
        } else if (DialogLogo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) DialogLogo.typeAdapter(gson);
        } else if (Loading.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Loading.typeAdapter(gson);
        }
        return null;
    }
}
