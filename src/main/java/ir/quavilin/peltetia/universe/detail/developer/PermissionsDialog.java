/*
 * Shows a developer's permissions text in a dialog titled with the permissions string.
 * showPermissions stores the text under the "Permissions" argument and shows the dialog through a
 * ReplaceCommand with a fixed tag. onCreate reads the text back, and onDialogReady displays it.
 */
package ir.quavilin.peltetia.universe.detail.developer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltetia.lib.smartloading.dialog.LoadingDialog;
import com.peltetia.lib.smartutils.BundleUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

import java.util.UUID;

public class PermissionsDialog extends LoadingDialog {

    /**
     * Created once when the class loads, so every dialog shown in the same process shares this
     * tag.
     */
    private static final String ARG_TAG = UUID.randomUUID().toString();
    private String permissions;

    public PermissionsDialog() {
    }

    public static void showPermissions(String permissions) {
        PermissionsDialog dialog = withTag(new PermissionsDialog(), ARG_TAG);
        BundleUtils.getOrCreateArguments(dialog).putString("Permissions", permissions);
        new ReplaceCommand(dialog, ARG_TAG).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = BundleUtils.requireArguments(this, "Permissions").getString("Permissions");
    }

    @Override
    public void onBuildDialog(Bundle savedInstanceState, MaterialDialog.Builder builder, View customView) {
        super.onBuildDialog(savedInstanceState, builder, customView);
        builder.title(R.string.permissions);
    }

    @Override
    public void onDialogReady(Bundle savedInstanceState, MaterialDialog dialog) {
        super.onDialogReady(savedInstanceState, dialog);
        String permissions = this.permissions;
        // TextUtils.isEmpty covers both null and "", and either case shows the
        // noPermissionRequired text instead.
        String text = TextUtils.isEmpty(permissions) ? getString(R.string.noPermissionRequired) : permissions;
        loadingView.showMessage(text, null, null, null, null);
    }
}
