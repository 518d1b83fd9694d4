package stub.rtmq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the RTMQ connect server. It answers the JSON connect handshake (POST /) with the
 * broker to use (a mosquitto on loopback) and per-device credentials, prepares the device's
 * persistent broker session (subscribed to its app's broadcast topic, its own unicast topic,
 * rtmq/sys and the action reply topic), hands out the device's waiting inbox, and answers the
 * subscribe/unsubscribe requests that clients publish on rtmq/client/action.
 */
public final class RtmqStub implements Closeable {

    public static final String ACTION_TOPIC = "rtmq/client/action";
    public static final String REPLY_TOPIC = "rtmq/client/reply";

    private final String brokerHost;
    private final int brokerPort;
    /** device id -> [client id, password, app token] */
    private final Map<String, String[]> clients = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> inboxes = new ConcurrentHashMap<>();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private MqttWire actions;

    public RtmqStub(String brokerHost, int brokerPort) {
        this.brokerHost = brokerHost;
        this.brokerPort = brokerPort;
    }

    /** Run: java -cp target/classes:<gson jar> stub.rtmq.RtmqStub 8800 (the app's rtmq_port); it starts its own mosquitto. */
    public static void main(String[] args) throws IOException, InterruptedException {
        Mosquitto broker = Mosquitto.start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::close));
        int port = new RtmqStub("127.0.0.1", broker.getPort()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("rtmq stand-in at 127.0.0.1:" + port + ", broker at 127.0.0.1:" + broker.getPort());
        Thread.currentThread().join(); // serves until the process is stopped
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public int start(int port) throws IOException {
        actions = new MqttWire(brokerHost, brokerPort, "rtmq-stub-" + UUID.randomUUID(), true);
        actions.subscribe(ACTION_TOPIC);
        Thread responder = new Thread(this::answerActions, "rtmq-stub-actions");
        responder.setDaemon(true);
        responder.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handshake);
        server.start();
        return server.getAddress().getPort();
    }

    /** Keeps a message (RTMQ message JSON) for the device; it is delivered in its next handshake. */
    public void addInbox(String deviceId, String messageJson) {
        inboxes.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(new JsonParser().parse(messageJson).getAsJsonObject());
    }

    /** Publishes a message to one device that has connected before. */
    public void unicast(String deviceId, String messageJson) throws IOException {
        String[] client = clients.get(deviceId);
        if (client == null) {
            throw new IllegalArgumentException("unknown device " + deviceId);
        }
        actions.publish(unicastTopic(client[2], client[0]), messageJson.getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a message to every device of an app token. */
    public void broadcast(String token, String messageJson) throws IOException {
        actions.publish(broadcastTopic(token), messageJson.getBytes(StandardCharsets.UTF_8));
    }

    public String getClientId(String deviceId) {
        String[] client = clients.get(deviceId);
        return client == null ? null : client[0];
    }

    public Set<String> getChannels() {
        return channels;
    }

    private static String broadcastTopic(String token) {
        return "app/" + token;
    }

    private static String unicastTopic(String token, String clientId) {
        return "app/" + token + "/" + clientId;
    }

    private void handshake(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject request = new JsonParser().parse(readBody(exchange.getRequestBody())).getAsJsonObject();
            int version = request.has("version") ? request.get("version").getAsInt() : 0;
            JsonObject params = version == 0
                    ? new JsonParser().parse(request.get("params").getAsString()).getAsJsonObject()
                    : request.getAsJsonObject("parameters");
            String token = text(params, "api_token");
            String deviceId = text(params, "di");
            reply.addProperty("version", version);
            if (!"POST".equals(exchange.getRequestMethod()) || !"connect".equals(text(request, "request"))) {
                reply.addProperty("success_status", false);
                reply.addProperty("operation_description", "unknown request");
            } else if (token == null || token.isEmpty() || deviceId == null || deviceId.isEmpty()) {
                reply.addProperty("success_status", false);
                reply.addProperty("operation_description", "api_token and di are required");
            } else {
                String[] client = clients.computeIfAbsent(deviceId,
                        k -> new String[]{"rtmq-" + UUID.randomUUID(), UUID.randomUUID().toString(), token});
                client[2] = token;
                prepareSession(client);
                reply.addProperty("success_status", true);
                reply.addProperty("operation_description", "connected");
                reply.addProperty("broker_address", "tcp://" + brokerHost + ":" + brokerPort);
                reply.addProperty("username", token);
                reply.addProperty("password", client[1]);
                reply.addProperty("lw_message", client[0]);
                reply.addProperty("client_id", client[0]);
                JsonArray inbox = new JsonArray();
                List<JsonObject> waiting = inboxes.remove(deviceId);
                if (waiting != null) {
                    for (JsonObject message : waiting) {
                        inbox.add(message);
                    }
                }
                reply.add("inbox", inbox);
            }
        } catch (RuntimeException | IOException e) {
            reply.addProperty("success_status", false);
            reply.addProperty("operation_description", "bad request: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The device's client id gets a persistent session with its subscriptions before it connects. */
    private void prepareSession(String[] client) throws IOException {
        try (MqttWire session = new MqttWire(brokerHost, brokerPort, client[0], false)) {
            session.subscribe(broadcastTopic(client[2]), unicastTopic(client[2], client[0]), "rtmq/sys", REPLY_TOPIC);
        }
    }

    private void answerActions() {
        MqttWire.Publish request;
        while ((request = actions.read()) != null) {
            if (!ACTION_TOPIC.equals(request.topic)) {
                continue;
            }
            JsonObject reply = new JsonObject();
            try {
                JsonObject action = new JsonParser().parse(new String(request.payload, StandardCharsets.UTF_8)).getAsJsonObject();
                String name = text(action, "a");
                JsonObject params = action.has("p") ? action.getAsJsonObject("p") : new JsonObject();
                String channel = text(params, "channel");
                reply.addProperty("a", name);
                reply.addProperty("i", action.get("i").getAsInt());
                boolean done = false;
                if (channel != null && !channel.isEmpty()) {
                    if ("subscribe".equals(name)) {
                        channels.add(channel);
                        done = true;
                    } else if ("unsubscribe".equals(name)) {
                        done = channels.remove(channel);
                    }
                }
                reply.addProperty("s", done);
                reply.addProperty("c", done ? 200 : 400);
                reply.addProperty("m", done ? "done" : "rejected " + name + " " + channel);
                actions.publish(REPLY_TOPIC, reply.toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException | IOException e) {
                // a request without an id cannot be answered
            }
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
        if (actions != null) {
            actions.close();
        }
    }
}
