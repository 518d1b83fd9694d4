/*
 * Base class for persistable jobs: a priority that starts at 1, plus subclass hooks for a type
 * tag, a grouping key and field-by-field stream reading and writing.
 */
package ir.quavilin.rtmq.android.connector.jobs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public abstract class RtmqJob implements Serializable {
    private int priority = 1;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract String getType();

    public abstract String getKey();

    protected abstract void writeFields(ObjectOutput out) throws IOException;

    protected abstract void readFields(ObjectInput in) throws IOException;
}
