/*
 * Checks the Rtmq connector against a local setup: a Mosquitto broker started for each test, and
 * an RtmqStub server on its own port that is given the broker's address. Every listener callback
 * appends a short tag to the shared events list, and await polls that list while idling
 * Robolectric's main looper so that callbacks posted there run. setUp connects one configuration
 * for TOKEN and DEVICE. tearDown stops the broker, waits for the resulting unsubscribe when a
 * connection was open, and clears the process-wide Rtmq and InstanceRegistry state so the next
 * test builds a fresh connector.
 */
package ir.quavilin.rtmq.android.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.lanravia.rtmq.connector.model.message.InboxItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.rtmq.Mosquitto;
import stub.rtmq.MqttWire;
import stub.rtmq.RtmqStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtmqConnectorTest {

    private static final String TOKEN = "test-app";
    private static final String DEVICE = "device-1";

    private Mosquitto broker;
    private RtmqStub server;
    /**
     * Written by the listener and read by await, possibly on different threads, hence a concurrent
     * list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        broker = Mosquitto.start();
        server = new RtmqStub("127.0.0.1", broker.getPort());
        // Passing 0 and using the port returned lets the stub pick the port that the connector is
        // then configured with.
        int port = server.start(0);
        Listener listener = new Listener();
        Rtmq.initialize(RuntimeEnvironment.getApplication())
                .addConfiguration(new ConnectorConfig.Builder()
                        .setServer("127.0.0.1", port)
                        .setToken(TOKEN)
                        .setInstanceId(DEVICE)
                        .setConnectionListener(listener)
                        .setMessageListener(listener)
                        .build())
                .build()
                .connectAll();
    }

    @After
    public void tearDown() throws Exception {
        RtmqInstance instance = InstanceRegistry.find(TOKEN, DEVICE);
        // Read before the broker closes, because closing it ends the connection.
        boolean connected = instance != null && instance.isConnected();
        // Cleared first, so the wait below is satisfied only by an unsubscribe caused by this
        // close.
        events.clear();
        broker.close();
        if (connected) {
            // the dropped connection is handled within this test, not in the next one
            await(() -> events.contains("unsubscribed"));
        }
        server.close();
        // Rtmq and the instance registry are per process; each test starts a fresh one
        reset(Rtmq.class, "connector", null);
        ((Map<?, ?>) field(InstanceRegistry.class, "instances").get(null)).clear();
    }

    @Test
    public void inboxAndPublishedMessageReachListener() throws Exception {
        // Added right after connectAll, before the test has seen subscribed. The expected tag
        // inbox:7:waiting takes 7 as the item's mid and "waiting" as its payload.
        server.addInbox(DEVICE, "{\"g\":\"x\",\"ts\":7,\"t\":\"inbox\",\"c\":\"cmd\",\"l\":1,\"p\":\"waiting\"}");
        await(() -> events.contains("subscribed"));
        // onSubscribed gets the client id that the handshake handed out
        assertEquals(server.getClientId(DEVICE), lastSessionId);
        await(() -> events.contains("inbox:7:waiting"));

        // A unicast goes to the topic TOKEN + "_" + DEVICE, here "test-app_device-1", which is
        // also the t value inside the message. A broadcast below uses TOKEN alone.
        server.unicast(DEVICE, "{\"g\":\"x\",\"ts\":8,\"t\":\"" + TOKEN + "_" + DEVICE + "\",\"c\":\"cmd\",\"l\":1,\"p\":\"hello\"}");
        await(() -> events.contains("unicast:hello"));
        server.broadcast(TOKEN, "{\"g\":\"x\",\"ts\":9,\"t\":\"" + TOKEN + "\",\"c\":\"cmd\",\"l\":1,\"p\":\"all\"}");
        await(() -> events.contains("broadcast:all"));
    }

    @Test
    public void reconnectsAfterBrokerDropsConnection() throws Exception {
        await(() -> events.contains("subscribed"));
        // a second session with the same client id makes mosquitto drop the app's connection
        MqttWire takeover = new MqttWire("127.0.0.1", broker.getPort(), server.getClientId(DEVICE), false);
        await(() -> events.contains("unsubscribed"));
        takeover.close();
        // Cleared so the next wait needs a fresh subscribed tag and not the one from the first
        // connection.
        events.clear();
        // the retry runs after the connector's 5 s retry delay
        await(() -> events.contains("subscribed"));
        server.unicast(DEVICE, "{\"g\":\"x\",\"ts\":10,\"t\":\"" + TOKEN + "_" + DEVICE + "\",\"c\":\"cmd\",\"l\":1,\"p\":\"again\"}");
        await(() -> events.contains("unicast:again"));
    }

    /**
     * Holds the channel argument of the latest onSubscribed, which the first test compares with
     * the stub's client id. It is volatile because the callback may run off the test thread.
     */
    private volatile String lastSessionId;

    private class Listener implements ConnectionListener, MessageListener {
        @Override
        public void onConnected(String token, String instanceId) {
            events.add("connected");
        }

        @Override
        public void onSubscribed(String token, String instanceId, String channel) {
            lastSessionId = channel;
            events.add("subscribed");
        }

        @Override
        public void onUnsubscribed(String token, String instanceId, String channel) {
            events.add("unsubscribed");
        }

        /**
         * Adds one tag per item, so a batch of three items adds three tags.
         */
        @Override
        public void onInbox(String token, String instanceId, String sessionId, List<InboxItem> inbox) {
            for (InboxItem item : inbox) {
                events.add("inbox:" + item.getMid() + ":" + item.getPayload());
            }
        }

        @Override
        public void onBroadcast(String token, String instanceId, String sessionId, InboxItem item) {
            events.add("broadcast:" + item.getPayload());
        }

        @Override
        public void onUnicast(String token, String instanceId, String sessionId, InboxItem item) {
            events.add("unicast:" + item.getPayload());
        }

        @Override
        public void onChannelcast(String token, String instanceId, String sessionId, String channel, InboxItem item) {
            events.add("channelcast:" + item.getPayload());
        }
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15000 ms overall. Each round sleeps 20 ms of real time for network
        // threads and then advances the main looper by 200 ms of Robolectric time, which is how
        // delayed work posted there comes due. For example, the 5 s retry needs about 25 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; events: " + events, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
