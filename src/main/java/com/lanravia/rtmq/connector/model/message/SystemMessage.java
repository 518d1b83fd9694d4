/*
 * Holds a label and a comma-separated key=value string, whose map form parseAttributes builds
 * lazily.
 */
package com.lanravia.rtmq.connector.model.message;

import java.util.HashMap;

public class SystemMessage {

    private String label;

    private String pairs;


    private HashMap<String, String> attributes;

    /**
     * Builds the map once, under the instance lock; later calls, even after setPairs, keep the
     * first result. Entries that don't split into exactly two parts are skipped, so
     * "a=1,b,c=2=3,d=" yields only a=1, and a repeated key keeps its last value.
     */
    public void parseAttributes() {
        synchronized (this) {
            if (attributes == null) {
                attributes = new HashMap<>();
                if (pairs != null && pairs.length() != 0) {
                    final String[] p = pairs.split(",");
                    for (String e : p) {
                        final String[] pp = e.split("=");
                        if (pp.length == 2) {
                            attributes.put(pp[0], pp[1]);
                        }
                    }
                }
            }
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPairs(String pairs) {
        this.pairs = pairs;
    }
}
