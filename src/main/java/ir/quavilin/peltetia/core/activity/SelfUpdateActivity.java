/*
 * Shows the self-update dialog over a tab that opens the APP_DETAIL target with id "55771" under
 * the app name. TargetActivity.isDrawerEnabled matches that target, so this screen has no drawer.
 */
package ir.quavilin.peltetia.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.peltetia.update.SelfUpdateInfo;
import ir.quavilin.peltetia.core.StringRes;
import ir.quavilin.peltetia.core.dialog.SelfUpdateDialog;
import ir.quavilin.peltetia.core.model.ActionTarget;
import ir.quavilin.peltetia.core.model.ListType;

public class SelfUpdateActivity extends TargetActivity {

    public static Intent createIntent(Context context, SelfUpdateInfo selfUpdate) {
        Intent intent = createTabIntent(context, SelfUpdateActivity.class,
                new ActionTarget("detail", ListType.APP_DETAIL, "55771"),
                context.getString(StringRes.app_name), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("arg_self_update", selfUpdate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation, because savedInstanceState is not checked.
        SelfUpdateDialog.show(this, (SelfUpdateInfo) getIntent().getSerializableExtra("arg_self_update"));
    }
}
