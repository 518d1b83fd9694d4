/*
 * Coroutine step that updates the policy held in policyRef within the repository's policy-id
 * store, reading the Ref's element only when invoked.
 */
package com.lanravia.nargeel.fordandroid.policy.sqlite

import com.lanravia.nargeel.ford.policy.DownloadPolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class UpdatePolicyStep2(private val repository: SQLitePolicyRepository, private val policyRef: Ref.ObjectRef<DownloadPolicy>) {
    suspend operator fun CoroutineScope.invoke() {
        repository.policyIdStore().update(policyRef.element)
    }
}
