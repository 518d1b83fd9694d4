/*
 * Runs a sticky service around one static client shared by every instance. The client is created
 * in onCreate when the network is up, and again on ping if it is not ready. onStartCommand reads a
 * single command key from the start extras, checked in a fixed order. Connect, subscribe,
 * unsubscribe and disconnect work runs in Runnable objects on new threads. The synchronized
 * connect method and the static connecting flag make overlapping connect calls return early.
 * Incoming messages are checked against topic segments before AppNotify shows them.
 */
package ir.quavilin.android.iranapp.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import ir.quavilin.android.iranapp.library.AppInfo;
import ir.quavilin.android.iranapp.library.AppLogger;
import ir.quavilin.android.iranapp.library.AppUtils;
import ir.quavilin.android.iranapp.model.AppNotify;
import ir.quavilin.android.iranapp.model.UserSession;

import org.a.a.a.a.c_2;
import org.a.a.a.a.i;
import org.a.a.a.a.j;
import org.a.a.a.a.l;
import org.a.a.a.a.m;

/**
 * Keeps an MQTT connection to the push server, subscribes to the app's topics
 * and shows a notification for every accepted message.
 * Commands (subscribe, unsubscribe, connect, disconnect, ping, cancelalarm)
 * are delivered through startService() extras.
 */
public class PushService extends Service implements org.a.a.a.a.f {


    /**
     * Static, so it outlives a single service instance. Null means no client; it is reset to null
     * after failures so the next connect builds a new one.
     */
    static i mqttClient;

    /**
     * A single entry, matching the one-topic array built for the "subscribe" command.
     */
    public static final int[] subscribeQos = new int[]{
            2
    };

    static boolean connecting = false;

    AppLogger logger = new AppLogger("mqttTag");

    @Override
    public IBinder onBind(Intent _intent) {

        // Returning null means the service cannot be bound and is reached only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logger.info(
                "( PushService.onCreate() )");

        if (AppUtils.isNetworkConnected(this))
            connectMqttClient();

    }

    @Override
    public int onStartCommand(Intent input, int flags, int startId) {
        logger.info(
                "( PushService.onStartCommand() )");

        // Bundle holds the command sent to the service, e.g. by PushAlarmReceiver
        final Bundle incommingBundle = (input != null) ? (input.getExtras()) : (null);

        // A START_STICKY restart delivers a null intent, so both the intent and its extras may be
        // null.
        if (incommingBundle != null) {
            logger.info("onStartCommand incommingBundle not null");
            // Only the first matching key runs. For example, extras holding both "subscribe" and
            // "ping" only subscribe.
            if (incommingBundle.containsKey("subscribe")) {
                logger.info("onStartCommand Trying to subscribe");
                // A missing "topic" extra puts null into the one-element array.
                String[] topic = new String[]{incommingBundle.getString("topic")};
                logger.info("TOPIC IS: " + topic[0]);
                subscribe(topic, subscribeQos);

            } else if (incommingBundle.containsKey("unsubscribe")) {
                logger.info("onStartCommand Trying to unsubscribe");
                String topic = incommingBundle.getString("topic");
                logger.info("TOPIC IS: " + topic);
                unsubscribeFromTopic(topic);

            } else if (incommingBundle.containsKey("connect")) {
                logger.info("onStartCommand Trying to connect");
                logger.info("synchronized from onStartCommand");
                connectMqttClient();
            } else if (incommingBundle.containsKey("disconnect")) {
                logger.info("onStartCommand Trying to disconnect");
                // A true value passes a ServiceDisconnectListener to the disconnect; false passes
                // no callback.
                if (incommingBundle.getBoolean("disconnect")) {
                    disconnectMqttClient(new ServiceDisconnectListener(this));
                } else
                    disconnectMqttClient(null);

            } else if (incommingBundle.containsKey("ping")) {
                logger.info("onStartCommand Ping happened");
                pingMqtt();
            } else if (incommingBundle.containsKey("cancelalarm")) {
                logger.info("onStartCommand cancelalarm");
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(getApplicationContext(), PushAlarmReceiver.class);
                // Builds the same explicit intent and request code as PushAlarmReceiver, so this
                // cancels its alarm. Unlike cancelAlarm, it leaves the receiver enabled and the
                // service running.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
            }
        }
        // START_STICKY asks the system to restart the service after killing it.
        return Service.START_STICKY;
    }

    private synchronized void connectMqttClient() {

        logger.info("synchronized start");
        // Returns early when a client exists and e() is true. subscribe, unsubscribe and ping run
        // the same test before working.
        if (mqttClient != null && mqttClient.e()) {
            logger.info("connectMqttClient mqttClient is connected before so return");
            return;
        }

        if (connecting) {
            logger.info("connectMqttClient mqttClient is connecting so return");
            return;
        }

        final j mqttConnectOptions = new j();
        mqttConnectOptions.a(false);
        mqttConnectOptions.b(300);
        mqttConnectOptions.a(240);

        logger.info("creating an instance of mqttclient");

        // ANDROID_ID, a stable per-device value, is passed to the client constructor.
        final String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        try {
            mqttClient = new i(
                    "tcp://push.example",
                    android_id, null);

            // Passes this service, which implements the a(...) callbacks below, to the client.
            mqttClient.a(this);

            // The connection itself is made on a background thread
            final boolean dumbThreadIsRunning = AppUtils.isNetworkConnected(this);
            Thread dumbThread = new Thread(new ConnectRunnable(this, dumbThreadIsRunning, mqttConnectOptions));
            dumbThread.start();
        } catch (l e) {
            logger.error("connection exception: " + e.toString());
            // After a failed construction the field is cleared, so the next connect or ping tries
            // again from scratch.
            mqttClient = null;
        }
        logger.info("synchronized end");
    }


    final void subscribeMqttClient2() {

        logger.info("subscribeMqttClient()");

        if (mqttClient == null || !mqttClient.e())
            return;
        logger.info("subscribeMqttClient() mqttClient is ok");

        String packageName = getPackageName();

        int versionCode = AppInfo.getInstance().versionCode;
        String phoneNumber = AppInfo.getPhoneNumber(this);

        // The "+" level is the standard single-level wildcard. The third topic splits into 7
        // segments, and its version code sits at index 6, which is what the message handler
        // checks.
        String[] topics = new String[]{
                "ir/quavilin/pushservice/Android/pelteTia",
                "ir/quavilin/pushservice/Android/pelteTia/" + packageName,
                "ir/quavilin/pushservice/Android/pelteTia/" + packageName + "/" + versionCode,
                "ir/quavilin/pushservice/Android/pelteTia/" + packageName + "/+/" + phoneNumber,
        };

        UserSession userSession = UserSession.getInstance(this);

        // The general, package, version and phone topics are all subscribed at QoS 2.
        subscribe(topics, new int[]{2, 2, 2, 2});

        if (userSession.isLoggedIn()) {
            // Only a logged-in user subscribes to this topic. Its userId lands at index 8 after
            // splitting, where the message handler checks it.
            subscribe(new String[]{"ir/quavilin/pushservice/Android/pelteTia/" + packageName + "/+/+/" + userSession.userId}, new int[]{1});
        }
    }

    private void subscribe(final String[] topics, final int[] qos) {

        // When offline or the client is not ready, the request is dropped silently, not queued.
        if (!AppUtils.isNetworkConnected(this)
                || mqttClient == null
                || !mqttClient.e())
            return;

        logger.info("TRYING TO SUBSCRIBE mqttClient is ok");

        // Each call starts a new thread.
        Thread subscriberThread = new Thread(new SubscribeRunnable(this, topics, qos));
        subscriberThread.start();
    }

    private void unsubscribeFromTopic(String topic) {

        logger.info("unsubscribeFromTopic");
        if (!AppUtils.isNetworkConnected(this)
                || mqttClient == null
                || !mqttClient.e())
            return;
        logger.info("unsubscribeFromTopic mqttClient is ok");

        Thread subscriberThread = new Thread(new UnsubscribeRunnable(this, topic));
        subscriberThread.start();
    }

    private void pingMqtt() {

        logger.info("pingMqtt");

        try {
            // When the client is ready it calls f(). Otherwise it reconnects, but only when the
            // network is up.
            if (mqttClient != null && mqttClient.e()) {
                mqttClient.f();
                logger.info("ping happen");
            } else {
                logger.info("client dc in ping");
                logger.info("synchronized from ping");
                if (AppUtils.isNetworkConnected(this)) {
                    connectMqttClient();
                }
            }
        } catch (l e) {
            logger.error("ping error: " + e.toString());
        }
    }

    private void disconnectMqttClient(DisconnectListener callback) {
        logger.info("disconnectMqttClient");

        // Starts regardless of the connection state; there are no early checks here as in
        // subscribe.
        Thread subscriberThread = new Thread(new DisconnectRunnable(this, callback));
        subscriberThread.start();
    }

    // Connection lost
    @Override
    public void a(Throwable cause) {
        logger.info(
                "Connection lost because of: " + cause.toString());
        try {
            // Any exception here, including one from a null field, is only logged. The field is
            // then cleared, so the next ping builds a new client.
            mqttClient.a();
            mqttClient.c();
        } catch (Exception e) {
            logger.error(
                    "connectionLost exception: " + e.toString());
        }
        mqttClient = null;
    }

    // Delivery complete
    @Override
    public void a(c_2 token) {

    }

    // Message arrived
    @Override
    public void a(String topic, m message) {

        logger.info(
                "Publish arrived.\nTopic:" + topic + "\nMessage: "
                        + new String(message.a()) + "\nI:" + message.c()
                        + "\nWas message retained: " + message.b());

        boolean showNotification = true;
        // For example, ".../pelteTia/pkg/57" splits into 7 segments with "57" last at index 6. If
        // the installed versionCode is 58, the handler unsubscribes from that topic and shows
        // nothing. In a 9-segment user topic, index 6 is not last, so only index 8 is checked
        // against userId.
        String[] topicArray = topic.split("/");

        for (int i = 0; i < topicArray.length; i++) {
            if (i == 6) {
                // A topic ending in a version code must match the installed version
                if (!(i + 1 == topicArray.length)) {
                    continue;
                }

                // Compared as text, so the versionCode is turned into a string before equals.
                if ((topicArray[i].equals("" + AppInfo.getInstance().versionCode))) {
                    continue;
                }
                logger.warn("previous version topic");
                // Unsubscribing stops messages from an outdated version topic from arriving again.
                unsubscribeFromTopic(topic);
                showNotification = false;
            } else if (i == 8) {

                UserSession userSession = UserSession.getInstance(this);
                // A message for a user topic is dropped while nobody is logged in.
                if (!userSession.isLoggedIn()) {
                    logger.warn("user is logout, subscribe for user "
                            + topicArray[i]);
                    showNotification = false;
                    continue;
                }

                if (!(topicArray[i].equals(userSession.userId))) {
                    logger.warn("subscribe for user "
                            + topicArray[i] + " current user is: " + userSession.userId);
                    showNotification = false;
                    continue;
                }
            }
        }


        // The payload is decoded with the platform default charset before AppNotify parses it.
        if (showNotification)
            AppNotify.parse(new String(message.a()), this)
                    .show(this);
    }
}
