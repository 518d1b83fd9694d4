/*
 * Data access contract for JobRowR rows, adding a parameterless findAll that returns a list of
 * them.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import com.peltetia.lib.fordandroid.repo.sqlite.JobRowR

interface JobsDao : FordBaseDao<JobRowR> {
    fun findAll(): List<JobRowR>
}
