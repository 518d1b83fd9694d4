/*
 * Deletes the given job from the repository's job table when invoked, after converting it with
 * JobEntity().fromJob.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite

import com.lanravia.nargeel.ford.Job
import kotlinx.coroutines.CoroutineScope

internal class SQLiteRepositoryRemoveJob(private val repo:SQLiteRepository, private val job: Job) {
    private lateinit var scope: CoroutineScope
    operator fun invoke() {
        repo.jobDao.delete(JobEntity().fromJob(job))
    }
}
