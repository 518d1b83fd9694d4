/*
 * Updates the given job in the repository's job table when invoked, after converting it with
 * JobEntity().fromJob.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite

import com.lanravia.nargeel.ford.Job
import kotlinx.coroutines.CoroutineScope

internal class SQLiteRepositoryUpdateJob(private val repo:SQLiteRepository, private val job: Job) {
    private lateinit var scope: CoroutineScope
    operator fun invoke() {
        repo.jobDao.update(JobEntity().fromJob(job))
    }
}
