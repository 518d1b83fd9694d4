/*
 * Coroutine step that puts the policy held in policyRef into the repository's policy-id store,
 * reading the Ref's element only when invoked.
 */
package com.lanravia.nargeel.fordandroid.policy.sqlite

import com.lanravia.nargeel.ford.policy.DownloadPolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class AddPolicyStep2(private val repository: SQLitePolicyRepository, private val policyRef: Ref.ObjectRef<DownloadPolicy>) {
    suspend operator fun CoroutineScope.invoke() {
        repository.policyIdStore().put(policyRef.element)
    }
}
