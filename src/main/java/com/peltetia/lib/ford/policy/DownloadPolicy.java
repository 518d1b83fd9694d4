/*
 * Base type for download rules: each policy carries a fixed id, and its isAllowed decides whether
 * a download may proceed.
 */
package com.peltetia.lib.ford.policy;

public abstract class DownloadPolicy {

    private String id;

    protected DownloadPolicy(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract boolean isAllowed();

}
