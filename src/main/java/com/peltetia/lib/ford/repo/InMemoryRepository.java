/*
 * Keeps jobs in a concurrent map keyed by job id. On add it checks that the id is new and that the
 * job's download policy is known to a policy repository. update and remove act only on ids already
 * present and report through their boolean whether anything changed; findAll returns a snapshot
 * list.
 */
package com.peltetia.lib.ford.repo;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.policy.DownloadPolicyRepository;
import com.peltetia.lib.ford.policy.NoOpDownloadPolicyRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryRepository implements Repository {

    private DownloadPolicyRepository policyRepository;
    private Map<String, FordJob> items;

    public InMemoryRepository() {
        this(null);
    }

    public InMemoryRepository(DownloadPolicyRepository policyRepository) {
        // A null policy repository is replaced by a no-op one, so policyRepository is never null
        // after construction.
        if (policyRepository == null) {
            this.policyRepository = new NoOpDownloadPolicyRepository();
        } else {
            this.policyRepository = policyRepository;
        }
        this.items = new ConcurrentHashMap<>();
    }

    @Override
    public void add(FordJob job) {
        // The duplicate check runs before the policy lookup, so a job failing both checks raises
        // DuplicateIdException.
        if (contains(job)) {
            throw new DuplicateIdException();
        }

        if (policyRepository.getPolicy(job.getPolicy().getId()) == null) {
            throw new DownloadPolicyNotFoundException();
        }

        items.put(job.getJobId(), job);
    }

    @Override
    public boolean update(FordJob job) {
        if (!contains(job)) {
            return false;
        }

        items.put(job.getJobId(), job);
        return true;
    }

    @Override
    public boolean remove(final FordJob job) {
        if (!this.contains(job)) {
            return false;
        }

        items.remove(job.getJobId());
        return true;
    }

    @Override
    public FordJob findById(String jobId) {
        return items.get(jobId);
    }

    @Override
    public List<FordJob> findAll() {
        // Copies the current values, so callers can change the returned list without touching the
        // map.
        return new ArrayList<>(items.values());
    }

    public boolean contains(FordJob job) {
        // ConcurrentHashMap rejects null keys, so a job whose id is null makes this check, and
        // every method calling it, throw NullPointerException.
        return items.containsKey(job.getJobId());
    }

}
