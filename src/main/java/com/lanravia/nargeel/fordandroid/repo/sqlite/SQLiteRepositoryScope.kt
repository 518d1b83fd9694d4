/*
 * Runs the repository's refresh each time this object is invoked.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite

import kotlinx.coroutines.CoroutineScope

internal class SQLiteRepositoryScope(private val repo: SQLiteRepository) {
    private lateinit var scope: CoroutineScope
    operator fun invoke() {
        repo.refresh()
    }
}
