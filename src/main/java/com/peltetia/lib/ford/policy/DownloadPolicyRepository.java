/*
 * Contract for storing download policies by id; the in-memory store throws the unchecked
 * DuplicateIdException when an added id is already present.
 */
package com.peltetia.lib.ford.policy;

import java.util.List;

public interface DownloadPolicyRepository {

    DownloadPolicy getPolicy(String id);

    List<DownloadPolicy> getPolicies();

    void addPolicy(DownloadPolicy policy);

    boolean replacePolicy(DownloadPolicy policy);

    boolean removePolicy(DownloadPolicy policy);

    class DuplicateIdException extends RuntimeException {
    }

}
