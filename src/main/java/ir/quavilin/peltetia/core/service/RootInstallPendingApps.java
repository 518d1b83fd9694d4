/*
 * Scans every stored download job on the IntentService worker thread and starts RootInstallService
 * once for each job whose progress state is a ProgressTaskEight. start launches the scan with a
 * plain intent that carries no extras.
 */
package ir.quavilin.peltetia.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;

import ir.quavilin.peltetia.core.ford.dialog2.ProgressTaskEight;
import ir.quavilin.peltetia.core.util.AppUtils;

import java.util.List;

/**
 * Starts {@link RootInstallService} for every job in the {@link ProgressTaskEight} state.
 */
public class RootInstallPendingApps extends IntentService {
    public RootInstallPendingApps() {
        super("RootInstallPendingApps");
        // With redelivery on, the system restarts the service with the same intent if the process
        // dies before onHandleIntent returns, so the scan runs again.
        setIntentRedelivery(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RootInstallPendingApps.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        AppUtils.updateContextLocale(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The loop needs a non-null list. An empty list starts no install.
        List<? extends FordJob> jobs = FordManager.getInstance().getRepository().findAll();

        for (FordJob job : jobs)
            if (job.getProgress().getState() instanceof ProgressTaskEight)
                RootInstallService.start(this, job);
    }
}
