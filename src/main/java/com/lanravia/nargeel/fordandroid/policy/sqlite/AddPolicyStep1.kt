/*
 * Coroutine step that stores the policy held in policyRef in the repository's policy store,
 * reading the Ref's element only when invoked.
 */
package com.lanravia.nargeel.fordandroid.policy.sqlite

import com.lanravia.nargeel.ford.policy.DownloadPolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class AddPolicyStep1(private val repository: SQLitePolicyRepository, private val policyRef: Ref.ObjectRef<DownloadPolicy>) {
    suspend operator fun CoroutineScope.invoke() {
        repository.policyStore().put(policyRef.element)
    }
}
