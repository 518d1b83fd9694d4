/*
 * Shows a server-sent dialog element as a simple message dialog. show puts the element into the
 * fragment arguments and hands the fragment to ReplaceCommand under TAG. onCreateDialog reads the
 * element back from those arguments and builds the dialog from its message and button text.
 */
package ir.quavilin.peltetia.bundling;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

/**
 * Shows an IconifyDialogElement (the bundling message): its message with its one button.
 */
public class IconifyMessageDialog extends DialogFragment {

    private static final String TAG = "IconifyMessageDialog";

    public static void show(Element element) {
        IconifyMessageDialog dialog = new IconifyMessageDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("element", element);
        dialog.setArguments(arguments);
        new ReplaceCommand(dialog, TAG).execute();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The element passed to show must be an IconifyDialogElement, or this assignment fails
        // with a ClassCastException.
        IconifyDialogElement element = getArguments().getParcelable("element");
        return new MaterialDialog.Builder(getContext())
                .content(element.getMessage())
                .positiveText(element.getButton())
                .build();
    }
}
