/*
 * System message model read by Gson: an event code plus a comma-separated parameter string that is
 * parsed on demand into a map.
 */
package ir.quavilin.rtmq.connector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class RtmqSysMessage {
    @Expose(serialize = false, deserialize = true)
    @SerializedName("ev")
    String event;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("prm")
    String params;
    @Expose(serialize = false, deserialize = false)
    HashMap<String, String> paramMap;

    public Event getEvent() {
        // A missing event, or any code other than fdisconn, yields NO_OP.
        return event == null ? Event.NO_OP : Event.fromCode(event);
    }

    public void parseParams() {
        paramMap = new HashMap<>();
        if (params == null || params.length() == 0)
            return;
        String[] splitParams = params.split(",");
        for (String otherParam : splitParams) {
            // Only exact key=value pairs are kept: for a=1,b=,c=2=3 the map holds just a=1, and a
            // repeated key keeps its last value.
            String[] pair = otherParam.split("=");
            if (pair.length == 2)
                paramMap.put(pair[0], pair[1]);
        }
    }

    public enum Event {

        FORCE_DISCONNECT("fdisconn"),
        NO_OP("no_op");

        String code;

        Event(String code) {
            this.code = code;
        }

        protected static Event fromCode(String code) {
            return code.equals("fdisconn") ? FORCE_DISCONNECT : NO_OP;
        }
    }
}
