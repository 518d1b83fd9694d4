package com.lanravia.nargeel.ford.policy;

import java.util.List;

/**
 * Defines a clean contract to perform actual data-store operations on download policies.
 */
public interface DownloadPolicyRepository {

    /**
     * Looks up a stored download policy by its identifier.
     */
    DownloadPolicy findById(String id);

    List<DownloadPolicy> getAll();

    void save(DownloadPolicy item);

    boolean delete(DownloadPolicy item);

    boolean contains(DownloadPolicy item);

    /**
     * Unchecked, so it can be thrown from save without being declared in the method signature.
     */
    class DuplicateIdException extends RuntimeException {
    }
}
