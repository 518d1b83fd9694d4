/*
 * Handles the outcome of an RTMQ connect. On success it recovers and requeues every stored job,
 * then sends one subscribe message per job to the manager's handler. On failure it only logs the
 * token, instance ID and error, and only when logging is enabled.
 */
package ir.quavilin.rtmq.android.connector;

import android.os.Handler;
import android.util.Log;

import com.lanravia.rtmq.connector.delegates.ConnectCallback;
import com.lanravia.rtmq.connector.instance.RtmqInstance;

import ir.quavilin.rtmq.android.connector.jobs.JobStore;
import ir.quavilin.rtmq.android.connector.jobs.RtmqJob;

public class InstanceConnectionCallback implements ConnectCallback {

    private final ConnectorConfig instanceDelegate;
    private final JobStore jobStore;
    private final Handler handler;

    InstanceConnectionCallback(ConnectorConfig instanceDelegate, JobStore jobStore, Handler handler) {
        this.instanceDelegate = instanceDelegate;
        this.jobStore = jobStore;
        this.handler = handler;
    }

    @Override
    public void onConnected(RtmqInstance rtmqInstance) {
        if (instanceDelegate.isLogging()) {
            Log.d("RTMQ-Connection-State", "RTMQ instance with token '" + rtmqInstance.getToken() +  "' and instance ID '" + rtmqInstance.getInstanceId() + "' is not connected");
        }
        // Locks the same job store monitor that JobRunnable holds, so requeueing and job runs
        // cannot interleave.
        synchronized (jobStore) {
            jobStore.recoverAll();
            jobStore.requeueAll();
            for (RtmqJob job : jobStore.getAll()) {
                JobScheduler.sendSubscribeMessage(handler, rtmqInstance, job.getKey(), true);
            }
        }
    }

    @Override
    public void onError(RtmqInstance rtmqInstance, Exception e) {
        // With logging off, connect errors are ignored entirely here.
        if (!instanceDelegate.isLogging()) {
            return;
        }
        Log.d("RTMQ-Connection-State", "RTMQ instance with token '" + rtmqInstance.getToken() +  "' and instance ID '" + rtmqInstance.getInstanceId() + "' is failed to connect");
        Log.d("RTMQ-Connection-State", "Connect operation error is: " + e.getMessage());
    }
}
