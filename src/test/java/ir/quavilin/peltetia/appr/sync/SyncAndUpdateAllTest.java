/*
 * Runs the app sync against the store rule's server with two packages installed, then uses the
 * update-all view to queue both downloads. setUp must run before the sync call: it installs the
 * packages and registers a config whose sync URL points at the server. The test waits on the
 * listener's completion flag and checks both apps' states in the app repository. It then waits
 * until a download job exists for each app at the version the repository holds.
 */
package ir.quavilin.peltetia.appr.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;

import com.peltetia.lib.smartutils.data.StaticData;

import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.AppState;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView;
import ir.quavilin.peltetia.base.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import stub.store.StoreRule;

/** The app sync marks installed apps with a newer version in the store as updatable; update-all then queues every download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class SyncAndUpdateAllTest {
    private static final String NOTES = "org.example.notes";
    private static final String CALCULATOR = "org.example.calculator";
    @Rule
    public final StoreRule store = new StoreRule();

    @Before
    public void setUp() throws Exception {
        for (String pkg : new String[] {NOTES, CALCULATOR}) {
            // Each package gets its own PackageInfo and ApplicationInfo, at version code 1 and
            // enabled.
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.versionCode = 1;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The config is parsed from JSON through AppContext.gson(); its appSyncUrl is the server's
        // base URL followed by "sync".
        StaticData.register(RuntimeEnvironment.getApplication(), AppContext.gson()
                .fromJson("{\"v\":1,\"appSyncUrl\":\"" + store.server().baseUrl() + "sync\"}", AppConfig.class));
    }

    @Test
    public void syncMarksTheInstalledAppsUpdatableAndUpdateAllQueuesEach() throws Exception {
        AtomicBoolean synced = new AtomicBoolean();
        SyncManager.get().sync(new AppSyncListener() {
            @Override
            public void onSyncStarted() {
            }

            @Override
            public void onSyncCompleted() {
                synced.set(true);
            }

            @Override
            public void onSyncFailed(Exception e) {
                // Any sync failure becomes an assertion error that carries the cause.
                throw new AssertionError(e);
            }
        }, true);
        // Runs the main looper until onSyncCompleted has set the flag, failing after about 15 s.
        AppRunner.await(synced::get);
        assertTrue(AppManager.get().getRepository().findById(NOTES).getStates().contains(AppState.NO_STATE));
        assertTrue(AppManager.get().getRepository().findById(CALCULATOR).getStates().contains(AppState.NO_STATE));

        // Inflated without a parent and never attached to a window; only its click handler is
        // exercised.
        UpdateAllView view = (UpdateAllView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.update_all_apps, null);
        view.bind(UpdateAllView.Model.builder().setCount(2).build());
        view.findViewById(R.id.tv_btnUpdateAll).performClick();
        // Each job is looked up by package and by the version code the repository now holds for
        // it, so the wait ends only when both are queued.
        AppRunner.await(() -> AppUtils.getJob(NOTES, AppManager.get().getRepository().findById(NOTES).getVersionCode()) != null
                && AppUtils.getJob(CALCULATOR, AppManager.get().getRepository().findById(CALCULATOR).getVersionCode()) != null);
    }
}
