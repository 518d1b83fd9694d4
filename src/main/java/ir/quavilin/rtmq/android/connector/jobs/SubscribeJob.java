/*
 * Subscription job that carries a topic, a client id and channel details, keyed by the channel
 * name. Its fields are written as five UTF strings and a boolean, and read back in the same order
 * to rebuild the channel details through their builder.
 */
package ir.quavilin.rtmq.android.connector.jobs;

import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class SubscribeJob extends RtmqJob implements Serializable {

    private String topic;
    private String clientId;
    private ChannelInfo action;

    /**
     * JobFactory uses this constructor; every field stays null until readFields fills it.
     */
    public SubscribeJob() {
    }

    public SubscribeJob(String topic, String clientId, ChannelInfo action) {
        this.topic = topic;
        this.clientId = clientId;
        this.action = action;
    }


    public ChannelInfo getAction() {
        return action;
    }

    @Override
    public String getKey() {
        // Stores group jobs by this key, so jobs for the same channel name share one entry.
        return action.getChannelName();
    }

    @Override
    protected void writeFields(ObjectOutput out) throws IOException {
        // writeUTF throws on a null string, so all five strings must be non-null before the job is
        // serialized.
        out.writeUTF(topic);
        out.writeUTF(clientId);
        out.writeUTF(action.getChannelName());
        out.writeUTF(action.getData());
        out.writeUTF(action.getUserId());
        out.writeBoolean(action.isDurable());

    }

    @Override
    protected void readFields(ObjectInput in) throws IOException {
        topic = in.readUTF();
        clientId = in.readUTF();
        String channelName = in.readUTF();
        String data = in.readUTF();
        String userId = in.readUTF();
        boolean isDurable = in.readBoolean();
        // The channel details are rebuilt rather than restored as an object, so only these four
        // values survive.
        action = ChannelInfo.newBuilder()
                .setChannelName(channelName)
                .setData(data)
                .setUserId(userId)
                .setDurable(isDurable)
                .build();
    }


    @Override
    public String getType() {
        return "SUBSCRIBE";
    }
}
