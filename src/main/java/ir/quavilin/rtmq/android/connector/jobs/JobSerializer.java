/*
 * Turns a job into a Base64 string and back using Java object streams: first the type tag, then
 * the priority, then whatever fields the subclass writes. Deserialize reads in that same order and
 * lets JobFactory pick the subclass from the tag, so the writer and the reader must stay in step.
 */
package ir.quavilin.rtmq.android.connector.jobs;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class JobSerializer {
    private static final JobSerializer instance = new JobSerializer();

    public static JobSerializer getInstance() {
        return instance;
    }

    public String serialize(RtmqJob job) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutput o = new ObjectOutputStream(byteArrayOutputStream);
            o.writeUTF(job.getType());
            o.writeInt(job.getPriority());
            job.writeFields(o);
            o.flush();
            byte[] bytes = byteArrayOutputStream.size() > 0 ? byteArrayOutputStream.toByteArray() : null;
            return bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : null;
        } catch (Exception e) {
            // Any failure here becomes an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public RtmqJob deserialize(String obj) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(obj, Base64.NO_WRAP));
            ObjectInput oInput = new ObjectInputStream(bais);
            String type = oInput.readUTF();
            // The tag must come first because it decides which subclass reads the remaining
            // fields.
            RtmqJob o = JobFactory.getInstance().create(type);
            o.setPriority(oInput.readInt());
            o.readFields(oInput);
            return o;
        } catch (Exception e) {
            // An unknown tag or a truncated or malformed string ends here as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
