/*
 * A download policy that allows every download, and without an argument it takes the id NoPolicy.
 */
package com.peltetia.lib.ford.policy;

public class AlwaysAllowPolicy extends DownloadPolicy {

    public AlwaysAllowPolicy() {
        super("NoPolicy");
    }

    public AlwaysAllowPolicy(String id) {
        super(id);
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
