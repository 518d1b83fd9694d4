/*
 * On each broadcast, creates the job manager if needed and then asks ConnectorRetryJob to retry
 * the connection right away. The sticky broadcast replayed at registration is skipped.
 */
package ir.quavilin.rtmq.android.connector;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectorReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        com.evernote.android.job.JobManager.create(context);
        // The initial sticky broadcast is ignored
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectorRetryJob.scheduleRetryNow();
    }
}
