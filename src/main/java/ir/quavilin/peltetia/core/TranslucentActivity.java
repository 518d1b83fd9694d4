/*
 * Works as the callback of the CheckHandler singleton. onCreate registers itself and starts the
 * checks, and then onSuccess or onError decides what happens next. openHome does one of two
 * things. Without intent data, it launches the home element's activity and finishes. With intent
 * data, it opens that URL as a root target fragment. The paused and pendingHome flags defer the
 * opening until onResume when the checks finish while the activity is in the background.
 */
package ir.quavilin.peltetia.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.CheckHandler;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.base.FragmentNavigator;
import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.universe.UniverseAtoms;

/**
 * A translucent activity that runs the pending startup checks before opening the home screen,
 * or the target given in the intent data.
 * <p>
 * If no check is pending, the target is opened right away without showing a loading.
 */
public class TranslucentActivity extends OpenerActivity implements SwordCallback<Object>, FragmentNavigator {

    public static String TAG = "TranslucentActivity";
    /**
     * Set in onPause and cleared in onResume. onSuccess reads it so that nothing is opened while
     * the activity is not in the foreground.
     */
    private boolean paused;
    /**
     * Set when the checks succeed while the activity is paused, so that onResume opens the target
     * once and then clears the flag.
     */
    private boolean pendingHome;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        if (pendingHome) {
            pendingHome = false;
            openHome();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_translucent);

        final CheckHandler handler = CheckHandler.getInstance();
        // With nothing to check, the target opens at once, and no callback or loading indicator is
        // set up.
        if (!handler.isSetupRequired() && !handler.isRequestNeeded()) {
            openHome();
            return;
        }
        handler.addCallback(this);
        handler.start(null, null);

        // The progress bar appears only if the checks take longer than 500 ms; showLoading skips
        // it once an error has been recorded.
        new Handler().postDelayed(() -> showLoading(), 500);
    }

    /**
     * Set by onError so that the delayed showLoading does not reveal a progress bar on an activity
     * that is finishing.
     */
    private boolean failed;

    private void showLoading() {
        if (!failed && findViewById(R.id.pb_loading) != null) {
            findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        }
    }

    private void openHome() {
        Log.d(TAG, "gotHomeActivity() called");
        final String dataString = getIntent().getDataString();
        // Hides the progress bar in case the delayed showLoading has already shown it.
        if (findViewById(R.id.pb_loading) != null) findViewById(R.id.pb_loading).setVisibility(View.GONE);
        // Without a data URL, the activity for the home element is built by the creator registered
        // on its atom under "intent". Calling finish afterwards removes this translucent screen
        // from the back stack.
        if (TextUtils.isEmpty(dataString)) {
            Element home = AppConfig.getHomeElement();
            Intent intent = home.getAtom().<IntentBinding>getCreator("intent").create(new IntentBinding.IntentParam(this, home));
            intent.addFlags(0x00010000); // Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent);
            finish();
        } else {
            // With a data URL, the URL is wrapped in a basic network element built with
            // networkElement100 and opened as a root fragment. This branch does not finish the
            // activity.
            NetworkElement.Basic.Builder builder = NetworkElement.Basic.builder()
                    .setAtom(UniverseAtoms.networkElement100)
                    .setUrl(dataString);
            new TargetFragmentRequest(builder.build())
                    .asRoot().execute();
        }
    }

    @SuppressLint("CommitTransaction")
    @Override
    public FragmentTransaction addFragment(Fragment fragment, String tag, int enterId, int exitId, int popEnterId, int popExitId) {
        Log.d(TAG, "addFragment() called with: fragment = [" + fragment + "], tag = [" + tag + "]");
        return getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterId, exitId, popEnterId, popExitId)
                .add(R.id.fl_content, fragment, tag);
    }

    @Override
    @SuppressLint("CommitTransaction")
    public FragmentTransaction replaceFragment(Fragment fragment, String tag, int enterId, int exitId, int popEnterId, int popExitId) {
        Log.d(TAG, "replaceFragment() called with: fragment = [" + fragment + "], tag = [" + tag + "]");
        return getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterId, exitId, popEnterId, popExitId)
                .replace(R.id.fl_content, fragment, tag);
    }

    @Override
    public void onSuccess(Object response) {
        if (paused)
            pendingHome = true;
        else
            openHome();
    }

    @Override
    public void onError(Exception error) {
        failed = true;
        finish();
    }
}
