/*
 * Stores nothing: each lookup returns a fresh allow-all policy with id NoPolicy, whatever id was
 * asked for, the list is always empty, adds are ignored, and replace and remove report success.
 */
package com.peltetia.lib.ford.policy;

import java.util.ArrayList;
import java.util.List;

public class NoOpDownloadPolicyRepository implements DownloadPolicyRepository {

    @Override
    public DownloadPolicy getPolicy(String id) {
        return new AlwaysAllowPolicy();
    }

    @Override
    public List<DownloadPolicy> getPolicies() {
        return new ArrayList<>();
    }

    @Override
    public void addPolicy(DownloadPolicy policy) {
    }

    @Override
    public boolean replacePolicy(DownloadPolicy policy) {
        return true;
    }

    @Override
    public boolean removePolicy(DownloadPolicy policy) {
        return true;
    }
}
