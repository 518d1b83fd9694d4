/*
 * Storage contract for jobs looked up by job id; its nested exceptions are the unchecked failures
 * that adding a job can raise.
 */
package com.peltetia.lib.ford.repo;

import com.peltetia.lib.ford.FordJob;

import java.util.List;

public interface Repository {

    FordJob findById(String jobId);

    List<FordJob> findAll();

    void add(FordJob job);

    boolean update(FordJob job);

    boolean remove(FordJob job);

    class DuplicateIdException extends RuntimeException {
    }

    class DownloadPolicyNotFoundException extends RuntimeException {
    }
}
