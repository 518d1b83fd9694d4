/*
 * Background service that keeps an RTMQ connection up and retries it. start stores the settings
 * statically and copies the retry intervals, then launches the service; onCreate builds the
 * ConnectorManager from the app key, installs an RtmqClientImpl and registers connectivity
 * receivers. Every RETRY or DEVICE_STATE_CHANGED command goes to connectToRtmq, which either
 * connects or calls RetryScheduler.schedule and releases the wakeful intent. onDestroy and
 * onTaskRemoved also call RetryScheduler.schedule.
 */
package ir.quavilin.rtmq.connector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import ir.quavilin.rtmq.connector.receivers.ConnectivityReceiverRegistry;

public class RtmqService extends Service {
    public static final String TAG = RtmqService.class.getSimpleName();
    /**
     * Static so start can hand settings over before any service instance exists; onCreate and
     * every retry path read it, so start must run first.
     */
    static RtmqSettings settings;
    /**
     * Defaults that stay in effect until start overwrites both from settings.
     */
    public static int shortRetryInterval = 60000;
    public static int longRetryInterval = 300000;
    /**
     * Set once a connect call has been issued, so later commands do not start a second attempt
     * while one is pending.
     */
    volatile boolean connecting;
    Handler mainHandler;
    private ConnectorManager connectorManager;
    /**
     * Static and replaced only under the RtmqService.class lock: onCreate installs a live client
     * and onDestroy a NullRtmqClient.
     */
    private static RtmqClient rtmqClient;
    private ConnectivityReceiverRegistry connectivityReceiver;

    static void start(Context context, RtmqSettings settings) {
        RtmqService.settings = settings;
        shortRetryInterval = settings.getShortRetryInterval();
        longRetryInterval = settings.getLongRetryInterval();
        context.startService(new Intent(context, RtmqService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Creating RTMQ Service for package name -> " + getPackageName());

        mainHandler = new Handler(Looper.getMainLooper());
        initConnector();
        synchronized (RtmqService.class) {
            rtmqClient = new RtmqClientImpl(this);
        }
        connectivityReceiver = ConnectivityReceiverRegistry.register(this);
    }

    private void initConnector() {
        connectorManager = new ConnectorManager(settings.getAppKey(), new ConnectorListener(this));
        connectorManager.attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // START_STICKY lets the system restart the service, possibly with a null intent, which
        // handleCommand ignores.
        return Service.START_STICKY;
    }

    private void handleCommand(Intent intent) {
        if (intent == null)
            return;

        String action = intent.getAction();
        Log.d(TAG, "Starting command with action=" + action);

        // An intent with no action is treated as a retry.
        if (action == null)
            action = "ir.quavilin.rtmq.connector.action.RETRY";
        switch (action) {
            case "ir.quavilin.rtmq.connector.action.RETRY":
            case "ir.quavilin.rtmq.connector.action.DEVICE_STATE_CHANGED":
                connectToRtmq(intent);
                break;
            default:
                Log.w(TAG, "Unknown action was received -> action=" + action);
        }
    }

    private void connectToRtmq(final Intent intent) {
        if (!NetworkUtils.isConnected(this)) {
            Log.d(TAG, "Network is not connected. will retry later");
            RetryScheduler.schedule(this, settings);
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        } else {
            try {
                // Checks run in order: live connection, pending attempt, then a new connect; the
                // first two only release the wake lock.
                if (connectorManager.getClient().isConnected()) {
                    Log.d(TAG, "RTMQ is already connected.");
                    WakefulBroadcastReceiver.completeWakefulIntent(intent);
                } else if (connecting) {
                    Log.d(TAG, "RTMQ is connecting.");
                    WakefulBroadcastReceiver.completeWakefulIntent(intent);
                } else {
                    Log.i(TAG, "Will try to connect to RTMQ");
                    // The intent goes to ConnectCallback instead of being completed here;
                    // connecting is set only after connect returns, so if connect throws the flag
                    // stays false and the catch schedules a retry.
                    connectorManager.getClient().connect(ConnectionParams.build(this), new ConnectCallback(this, intent));
                    connecting = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception happened trying to connect to RTMQ. retrying later.", e);
                RetryScheduler.schedule(this, settings);
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "RTMQ service for package '" + getPackageName() + "' is being destroyed.");
        synchronized (RtmqService.class) {
            rtmqClient = new NullRtmqClient();
        }
        ConnectivityReceiverRegistry.unregister(this, connectivityReceiver);
        RetryScheduler.schedule(this, settings);
        super.onDestroy();
    }

    private void saveRtmqId(String rtmqId) {
        // Both the preferences file and the key embed the app id: for app id abc the file is
        // RTMQ_abc and the key is abc_RTMQ_ID.
        SharedPreferences sharedPreferences = getSharedPreferences("RTMQ_" + connectorManager.getAppId(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(connectorManager.getAppId() + "_RTMQ_ID", rtmqId).apply();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "Task of package with RTMQ connector API has been removed. Package name -> " + getPackageName());
        RetryScheduler.schedule(this, settings);
        super.onTaskRemoved(rootIntent);
    }
}
