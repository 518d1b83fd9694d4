/*
 * Unsubscribe job that holds only a topic, which is both its store key and the single field it
 * writes and reads.
 */
package ir.quavilin.rtmq.android.connector.jobs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class UnSubscribeJob extends RtmqJob implements Serializable {
    private String topic;

    /**
     * JobFactory uses this constructor; topic stays null until readFields runs.
     */
    public UnSubscribeJob() {
    }

    public UnSubscribeJob(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public String getKey() {
        return topic;
    }

    @Override
    protected void writeFields(ObjectOutput out) throws IOException {
        // topic must be non-null, since writeUTF throws on null.
        out.writeUTF(topic);

    }

    @Override
    protected void readFields(ObjectInput in) throws IOException {
        topic = in.readUTF();
    }

    @Override
    public String getType() {
        return "UNSUBSCRIBE";
    }
}
