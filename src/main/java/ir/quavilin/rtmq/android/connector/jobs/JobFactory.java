/*
 * Maps a job type tag, such as one read back by the serializer, to a new empty job of the matching
 * subclass; any other tag throws.
 */
package ir.quavilin.rtmq.android.connector.jobs;

public class JobFactory {
    private static final JobFactory instance = new JobFactory();

    static JobFactory getInstance() {
        return instance;
    }

    public RtmqJob create(String type) {
        if ("SUBSCRIBE".equals(type)) {
            return new SubscribeJob();
        } else if ("UNSUBSCRIBE".equals(type)) {
            return new UnSubscribeJob();
        } else {
            throw new IllegalArgumentException("unknown job type " + type);
        }
    }
}
