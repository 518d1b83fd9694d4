package com.lanravia.nargeel.ford.repo;

import com.lanravia.nargeel.ford.Job;

import java.util.List;

/**
 * Defines a clean contract to perform actual data-store operations on jobs.
 */
public interface Repository {

    Job findById(String id);

    List<Job> getAll();

    void save(Job item);

    boolean delete(Job item);

    boolean contains(Job item);

    /**
     * Unchecked, so it can be thrown from save without being declared in the method signature.
     */
    class DuplicateIdException extends RuntimeException {
    }

    /**
     * Unchecked and thrown from repository operations without being declared.
     */
    class DownloadPolicyNotFoundException extends RuntimeException {
    }
}
