/*
 * Coroutine step that has PolicyStoreHelper remove an entry from the repository's policy store,
 * passing both the given policyId and the policy's own id.
 */
package com.lanravia.nargeel.fordandroid.policy.sqlite

import com.lanravia.nargeel.ford.policy.DownloadPolicy
import kotlinx.coroutines.CoroutineScope

private class RemovePolicyStep1(private val repository: SQLitePolicyRepository, private val policyId: String, private val policy: DownloadPolicy) {
    suspend operator fun CoroutineScope.invoke() {
        PolicyStoreHelper.remove(repository.policyStore(), policyId, policy.id)
    }
}
