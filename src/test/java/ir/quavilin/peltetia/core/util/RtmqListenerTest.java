/*
 * Brings up the app's RTMQ and FCM command path against a local broker, an RTMQ server and the
 * store server, then checks that a notification command shows a notification, a download command
 * queues a FordJob, and an FCM message shows its notification while a refreshed token reaches the
 * store. setUp mirrors the app's start-up: it gets a token from the store, sets up Universe, Sword
 * and Ford with a Recorder downloader, and connects RtmqListener. tearDown closes the connections
 * and clears Rtmq's and InstanceRegistry's static state through reflection, so that the next test
 * can initialise them again.
 */
package ir.quavilin.peltetia.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.firebase.messaging.RemoteMessage;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.download.DownloadDispatcher;
import com.peltetia.lib.ford.download.Downloader;
import com.peltetia.lib.fordandroid.policy.sqlite.SQLitePolicyRepository;
import com.peltetia.lib.fordandroid.repo.sqlite.SQLiteRepository;
import com.peltetia.lib.ford.progress.timed.TimedProgressPublisher;
import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.system.SwordListener;
import com.peltetia.lib.universe.core.Universe;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.TypeAdapterFactoryProvider;
import ir.quavilin.peltetia.core.NotificationChannels;
import ir.quavilin.peltetia.core.ford.dialog2.PelteTiaFordConfig;
import ir.quavilin.peltetia.core.ford.dialog2.ProgressTaskFactory;
import ir.quavilin.peltetia.firebase.IaFirebaseIdService;
import ir.quavilin.peltetia.firebase.IaFirebaseMessagingService;
import ir.quavilin.peltetia.universe.IaUniverse;
import ir.quavilin.rtmq.android.connector.ConnectorConfig;
import ir.quavilin.rtmq.android.connector.Rtmq;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.rtmq.Mosquitto;
import stub.rtmq.RtmqStub;
import stub.store.StoreServer;

/** Commands reach the app over RTMQ (and FCM) and run through RtmqListener as IaApplication.initRTMQ joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RtmqListenerTest.App.class)
public class RtmqListenerTest {

    /**
     * Used as the test application and supplies the file provider authority that AppContext asks
     * for.
     */
    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    // the sandbox keeps the stored client id between tests, so each test's instance has its own id
    private static int tests;
    /**
     * Each test instance takes the next counter value, so the first test's device is device-1 and
     * the next is device-2.
     */
    private final String device = "device-" + ++tests;
    /**
     * Used both as the connector's token and as the first part of the unicast topic in message().
     */
    private static final String TOKEN = "RTMQ_APP_ID_PLACEHOLDER";

    private Mosquitto broker;
    private RtmqStub rtmq;
    private StoreServer store;
    /**
     * Filled by Recorder and read in the wait loop, which may run on different threads, hence a
     * concurrent list.
     */
    private final List<FordJob> queued = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        store = StoreServer.start(0);
        // The expression replaces the whole body with the value of its "a" field; if the pattern
        // does not match, the body comes back unchanged.
        String token = post("token", "udk=" + device).replaceAll(".*\"a\":\"([^\"]+)\".*", "$1");
        // as MainApplication.initUniverse / initSword / initFord, with the stand-in's address and a downloader that records
        IaUniverse.INSTANCE.initialise();
        Gson gson = Universe.registerGson(new GsonBuilder())
                .registerTypeAdapterFactory(TypeAdapterFactoryProvider.createFactory()).create();
        AppContext.setGson(gson);
        SwordConfig.init(app, new SwordListener() {
            @Override
            public void onResponse(Request request, Response response) {
            }

            @Override
            public Headers getGlobalHeaders() {
                return new Headers.Builder().add("Authorization", token).build();
            }
        }).setGson(gson);
        // Points the FCM and client-id addresses at the store server, where the test reads what
        // was posted.
        StaticData.register(app, gson.fromJson("{\"v\":1,\"fcmUrl\":\"" + store.baseUrl() + "fcm\",\"clientIdUrl\":\""
                + store.baseUrl() + "clientid\"}", AppConfig.class));
        SQLitePolicyRepository policies = SQLitePolicyRepository.Companion.create(app);
        TimedProgressPublisher publisher = new TimedProgressPublisher();
        // Recorder takes the downloader's place, so a download command only adds its job to
        // queued.
        FordManager.configure(new FordManager.Builder().setSettings(new PelteTiaFordConfig()).setPolicyRepository(policies)
                .setRepository(new SQLiteRepository(app, policies, new ProgressTaskFactory(), publisher))
                .setProgressTracker(publisher).setDownloader(new Recorder()));
        // Notification channels must exist before the listener posts any notification.
        NotificationChannels.createChannels();

        broker = Mosquitto.start();
        rtmq = new RtmqStub("127.0.0.1", broker.getPort());
        // Port 0 lets start pick a free port, which it returns for the connector to use.
        int port = rtmq.start(0);
        // IaApplication.initRTMQ's chain, pointed at the stand-in's port
        Rtmq.initialize(app).addConfiguration(new ConnectorConfig.Builder()
                .setServer("127.0.0.1", port)
                .setRetryEnabled(true)
                .setConnectionListener(RtmqListener.getInstance())
                .setMessageListener(RtmqListener.getInstance())
                .setToken(TOKEN)
                .setInstanceId(device)
                .build()).build().connectAll();
        // onSubscribed registers this instance's id (the unicast topic's second half) with the store
        await(() -> store.posted("clientids").equals("{\"" + device + "\":\"" + device + "\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // Looked up before the broker closes so its connection state can still be checked
        // afterwards.
        RtmqInstance instance = InstanceRegistry.find(TOKEN, device);
        broker.close();
        // the dropped connection is handled within this test, not in the next one
        await(() -> !instance.isConnected());
        rtmq.close();
        store.stop();
        // Rtmq's connector and the registry's instances are static, so they are cleared here for
        // the next test's initialize to start fresh.
        Field connector = Rtmq.class.getDeclaredField("connector");
        connector.setAccessible(true);
        connector.set(null, null);
        Field instances = InstanceRegistry.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    @Test
    public void publishedNotificationIsShown() throws Exception {
        rtmq.unicast(device, message(notification("Hello")));
        await(() -> titles().contains("Hello"));
    }

    @Test
    public void downloadCommandQueuesTheDownload() throws Exception {
        // A LinkedHashMap keeps the JSON keys in the order they are put.
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("ct", "Download");
        command.put("u", store.baseUrl() + "detail/org.example.notes");
        rtmq.unicast(device, message(new Gson().toJson(command)));
        await(() -> !queued.isEmpty());
        // The command names the detail address; the queued job's first item holds the file address
        // for version 100 of the same package.
        assertEquals(store.baseUrl() + "files/org.example.notes-100.apk", queued.get(0).getItems().get(0).getUrl());
    }

    @Test
    public void firebaseMessageShowsItsNotificationAndTheTokenIsSent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fcm");
        bundle.putString("data", notification("From FCM"));
        // The notification JSON travels in the message's "data" entry, as it does over RTMQ.
        Robolectric.setupService(IaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        await(() -> titles().contains("From FCM"));

        Robolectric.setupService(IaFirebaseIdService.class).onTokenRefresh();
        String sent = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        await(() -> store.posted("tokens").contains(sent));
    }

    private static String notification(String title) {
        // The id comes from the title's length: "Hello" gives n-5 and "From FCM" gives n-8.
        return "{\"ct\":\"Notification\",\"i\":\"n-" + title.length() + "\",\"tt\":\"" + title + "\",\"d\":\"body\",\"nd\":true,\"tp\":1,"
                + "\"nt\":{\"e_a\":\"1\",\"e_i\":\"org.example.notes\",\"u\":\"http://127.0.0.1/market/detail/org.example.notes\"}}";
    }

    private String message(String payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("g", "x");
        m.put("ts", 8);
        // The topic is the token and the device id joined by an underscore, which is the unicast
        // address of this test's instance.
        m.put("t", TOKEN + "_" + device);
        m.put("c", "cmd");
        m.put("l", 1);
        m.put("p", payload);
        return new Gson().toJson(m);
    }

    private List<String> titles() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // A notification without a title is listed as the string "null".
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    private String post(String path, String form) throws Exception {
        Request request = new Request.Builder().url(store.baseUrl() + path)
                .post(RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Allows 15 s of real time; each pass also advances the main looper by 200 ms, so delayed
        // work posted there runs too.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // On timeout the message lists the notification titles shown so far.
            assertTrue("timed out; shown: " + titles(), System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Records each job instead of downloading it, and always reports no active, pending or worker
     * tasks.
     */
    private class Recorder implements Downloader {
        @Override
        public void download(FordJob task) {
            queued.add(task);
        }

        @Override
        public int getActiveCount() {
            return 0;
        }

        @Override
        public List<FordJob> getPendingTasks() {
            return Collections.emptyList();
        }

        @Override
        public List<DownloadDispatcher.DownloadWorker> getWorkers() {
            return Collections.emptyList();
        }
    }
}
