/*
 * Keeps policies in a concurrent map keyed by policy id; add, replace and remove first check
 * whether the id is present and act only when that check allows.
 */
package com.peltetia.lib.ford.policy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryDownloadPolicyRepository implements DownloadPolicyRepository {

    private Map<String, DownloadPolicy> policies;

    public InMemoryDownloadPolicyRepository() {
        policies = new ConcurrentHashMap<>();
    }

    @Override
    public void addPolicy(DownloadPolicy policy) {
        if (hasPolicy(policy)) {
            throw new DuplicateIdException();
        }
        policies.put(policy.getId(), policy);
    }

    @Override
    public boolean replacePolicy(DownloadPolicy policy) {
        if (!hasPolicy(policy))
            return false;
        policies.put(policy.getId(), policy);
        return true;
    }

    @Override
    public boolean removePolicy(DownloadPolicy policy) {
        if (!hasPolicy(policy)) return false;
        policies.remove(policy.getId());
        return true;
    }

    @Override
    public DownloadPolicy getPolicy(String id) {
        return policies.get(id);
    }

    @Override
    public List<DownloadPolicy> getPolicies() {
        // A snapshot copy in no set order; later changes to the map do not show in it.
        return new ArrayList<>(policies.values());
    }

    private boolean hasPolicy(DownloadPolicy policy) {
        // Looks up by id only, so a different object with the same id counts as present; a null id
        // throws, as ConcurrentHashMap rejects null keys.
        return policies.containsKey(policy.getId());
    }
}
