/*
 * Public handle for the running connector, wrapping one ConnectionManager. start registers
 * listeners and one instance per configuration, sets up the periodic retry job if any
 * configuration asks for it, then connects in background mode. connectAll later widens the
 * criteria to ALL.
 */
package ir.quavilin.rtmq.android.connector;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

import java.util.List;

public class RtmqConnector {

    private final ConnectionManager manager;
    private final Context context;

    RtmqConnector(Context context) {
        this.context = context.getApplicationContext();
        this.manager = new ConnectionManager(context);
    }

    void start(List<ConnectorConfig> configs, List<EventListener> listeners) {
        manager.addListeners(listeners);

        boolean periodicJob = false;
        for (ConnectorConfig cfg : configs) {
            // A duplicate token and instance id throws here, ending start with the earlier
            // instances already added and no connection attempted.
            manager.addInstance(cfg);

            if (cfg.isPeriodicJob())
                periodicJob = true;
        }

        if (periodicJob) {
            // the retry job's tags reach ConnectorRetryJob through this creator
            JobManager.create(context).addJobCreator(new JobCreator() {
                @Override
                public Job create(String tag) {
                    // Both retry tags share this prefix, so one-off and periodic runs each get a
                    // ConnectorRetryJob; any other tag gets null.
                    return tag.startsWith("ConnectorRetryJob") ? new ConnectorRetryJob() : null;
                }
            });
            ConnectorRetryJob.schedulePeriodicRetry();
        }

        connectInBackground();
    }

    void connectInBackground() {
        manager.updateConnections(ConnectionCriteria.BACKGROUND);
    }

    Context getContext() {
        return context;
    }

    public void connectAll() {
        manager.updateConnections(ConnectionCriteria.ALL);
    }
}
