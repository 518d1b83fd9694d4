/*
 * Inserts one job into the repository's job table when invoked, after converting it with
 * JobEntity().fromJob.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite

import com.lanravia.nargeel.ford.Job
import kotlinx.coroutines.CoroutineScope

internal class SQLiteRepositoryAddJob(private val repo:SQLiteRepository, private val job: Job) {
    private lateinit var scope: CoroutineScope
    operator fun invoke() {
        repo.jobDao.insert(JobEntity().fromJob(job))
    }
}
