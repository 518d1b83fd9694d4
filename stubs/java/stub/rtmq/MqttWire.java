package stub.rtmq;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Minimal MQTT 3.1.1 client used by the RTMQ stand-in: connect, subscribe (QoS 1), publish (QoS 0)
 * and read incoming PUBLISH packets.
 */
public final class MqttWire implements Closeable {

    /** One incoming PUBLISH. */
    public static final class Publish {
        public final String topic;
        public final byte[] payload;

        Publish(String topic, byte[] payload) {
            this.topic = topic;
            this.payload = payload;
        }
    }

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private int packetId;

    public MqttWire(String host, int port, String clientId, boolean cleanSession) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 3000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        Packet body = new Packet();
        body.string("MQTT").put(4).put(cleanSession ? 2 : 0).put(0).put(0).string(clientId);
        send(0x10, body);
        int[] header = new int[1];
        byte[] ack = readPacket(header);
        if ((header[0] >> 4) != 2 || ack.length < 2 || ack[1] != 0) {
            throw new IOException("broker refused " + clientId);
        }
    }

    /** Subscribes to the topics at QoS 1 and waits for the SUBACK. */
    public void subscribe(String... topics) throws IOException {
        Packet body = new Packet();
        body.put(0).put(++packetId);
        for (String topic : topics) {
            body.string(topic).put(1);
        }
        send(0x82, body);
        int[] header = new int[1];
        do {
            readPacket(header);
        } while ((header[0] >> 4) != 9);
    }

    public synchronized void publish(String topic, byte[] payload) throws IOException {
        Packet body = new Packet().string(topic);
        body.write(payload, 0, payload.length);
        send(0x30, body);
    }

    /** Blocks until the next PUBLISH arrives; returns null when the connection ends. */
    public Publish read() {
        try {
            int[] header = new int[1];
            while (true) {
                byte[] p = readPacket(header);
                if ((header[0] >> 4) != 3) {
                    continue;
                }
                int topicLength = ((p[0] & 0xff) << 8) | (p[1] & 0xff);
                String topic = new String(p, 2, topicLength, StandardCharsets.UTF_8);
                int start = 2 + topicLength;
                if ((header[0] & 0x06) != 0) {
                    synchronized (this) {
                        out.write(new byte[]{0x40, 2, p[start], p[start + 1]});
                    }
                    start += 2;
                }
                byte[] payload = new byte[p.length - start];
                System.arraycopy(p, start, payload, 0, payload.length);
                return new Publish(topic, payload);
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void close() {
        try {
            synchronized (this) {
                out.write(new byte[]{(byte) 0xE0, 0});
            }
        } catch (IOException ignored) {
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private synchronized void send(int type, Packet body) throws IOException {
        Packet packet = new Packet().put(type);
        int length = body.size();
        do {
            int digit = length % 128;
            length /= 128;
            packet.put(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        body.writeTo(packet);
        out.write(packet.toByteArray());
        out.flush();
    }

    private byte[] readPacket(int[] header) throws IOException {
        header[0] = in.readUnsignedByte();
        int length = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.readUnsignedByte();
            length += (digit & 127) * multiplier;
            multiplier *= 128;
        } while ((digit & 128) != 0);
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }

    private static final class Packet extends java.io.ByteArrayOutputStream {
        Packet put(int b) {
            write(b);
            return this;
        }

        Packet string(String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            put(b.length >> 8).put(b.length & 0xff);
            write(b, 0, b.length);
            return this;
        }
    }
}
