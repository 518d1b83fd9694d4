package ir.quavilin.peltetia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import ir.peltetia.common.PrefsHelper;
import ir.quavilin.peltetia.core.activity.TargetActivity;
import ir.quavilin.peltetia.core.data.StartupChecks;
import ir.quavilin.peltetia.dialog.FeedbackDialog;
import ir.quavilin.peltetia.introduction.IntroductionActivity;

/**
 * Home screen; shows the introduction on first run and asks for feedback a few days after the
 * first run.
 */
public class MainActivity
        extends TargetActivity {

    boolean showedIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if user is running the app for the first time, so show help screen
        if (PrefsHelper.getPreferences(this).getBoolean("IS_RUN_FIRST_HELP", true)) {
            showedIntro = true;
            // The flag is cleared before the intro starts, so the intro shows once even if the
            // user leaves it early.
            PrefsHelper.getEditor(this).putBoolean("IS_RUN_FIRST_HELP", false).commit();
            // Show intro activity
            startActivityForResult(new Intent(this, IntroductionActivity.class), 2023);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Run the startup checks unless the intro was just shown
        if (savedInstanceState == null && !showedIntro)
            StartupChecks.run();

        SharedPreferences prefs = getSharedPreferences("feed_back", Context.MODE_PRIVATE);
        boolean isFirstRun = prefs.getBoolean("IS_FIRST_RUN_FEED_BACK", true);
        boolean isDialogShowed = prefs.getBoolean("DIALOG_FEED_BACK_SHOWN", false);

        // Record the first run time
        if (isFirstRun) {
            long startTime = System.currentTimeMillis();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("FIRST_RUN_TIME", startTime);
            editor.putBoolean("IS_FIRST_RUN_FEED_BACK", false);
            editor.apply();
        } else if (!isDialogShowed) {
            // If feedback dialog is not shown yet then check this...
            long runTime = prefs.getLong("FIRST_RUN_TIME", 0);
            // If more than 3 days passed since the first run
            if (System.currentTimeMillis() - runTime > 3 * 24 * 60 * 60 * 1000) {
                // Show feed back dialog
                FeedbackDialog.show(getSupportFragmentManager());

                // Record that the dialog is shown
                prefs.edit().putBoolean("DIALOG_FEED_BACK_SHOWN", true).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result, not only for the intro's 2023.
        StartupChecks.run();
    }

    @Override
    public boolean isMainScreen() {
        return true;
    }
}
