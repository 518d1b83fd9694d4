package ir.quavilin.rtmq.android.connector;

import android.content.Context;

import com.evernote.android.job.JobManager;

import java.util.List;

public class RtmqConnector {

    private final ConnectionManager manager;
    private final Context context;

    RtmqConnector(Context context) {
        this.context = context.getApplicationContext();
        this.manager = new ConnectionManager(context);
    }

    /**
     * Listeners are added before any instance so no early event is missed. A duplicate config
     * throws partway, after earlier configs are already added.
     */
    void start(List<ConnectorConfig> configs, List<EventListener> listeners) {
        manager.addListeners(listeners);

        boolean periodicJob = false;
        for (ConnectorConfig cfg : configs) {
            manager.addInstance(cfg);

            if (cfg.isPeriodicJob())
                periodicJob = true;
        }

        // The periodic job is scheduled once if any config asks for it, not once per config.
        if (periodicJob) {
            JobManager.create(context);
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
