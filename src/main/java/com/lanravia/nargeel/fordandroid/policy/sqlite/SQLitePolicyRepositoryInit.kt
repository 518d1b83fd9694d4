/*
 * Coroutine step whose only work is calling initialize on the SQLite policy repository.
 */
package com.lanravia.nargeel.fordandroid.policy.sqlite

import kotlinx.coroutines.CoroutineScope

private class SQLitePolicyRepositoryInit(private val repository: SQLitePolicyRepository) {

    suspend operator fun CoroutineScope.invoke() {
        repository.initialize()
    }

}
