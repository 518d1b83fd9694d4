/*
 * Keeps every job in an in-memory cache and copies each change to the SQLite tables. add, update
 * and remove change the cache at once and return, then queue the matching database writes on a
 * single-thread dispatcher. findById and findAll read only the cache. init fills the cache from
 * the database in the background, so reads miss stored jobs until that load ends.
 */
package com.peltetia.lib.fordandroid.repo.sqlite

import android.content.Context
import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.policy.DownloadPolicyRepository
import com.peltetia.lib.ford.progress.ProgressPublisher as Publisher
import com.peltetia.lib.ford.progress.state.StateFactory as StateProvider
import com.peltetia.lib.ford.repo.InMemoryRepository as MemRepository
import com.peltetia.lib.ford.repo.Repository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class SQLiteRepository(
    context: Context,
    private val policyRepository: DownloadPolicyRepository,
    private val stateProvider: StateProvider,
    private val publisher: Publisher
) : Repository {

    /**
     * Both DAOs come from the same shared database instance.
     */
    private val jobsDao = FordDataBase.getInstance(context).getJobsDao()
    private val jobItemsDao = FordDataBase.getInstance(context).getJobItemsDao()
    private val cache = MemRepository()

    // Database writes run one at a time, in the order they were made.
    private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    init {
        // reads go to the cache only; it is filled from the database in the background
        GlobalScope.async { fillCache() }
    }

    override fun add(job: FordJob) {
        cache.add(job)

        GlobalScope.async(writeDispatcher) {
            jobsDao.insert(JobRowR().toRow(job))
            // The job row is inserted before its items, and each item is its own insert.
            job.items.forEach { jobItemsDao.insert(ItemRowR().withItem(it)) }
        }
    }

    override fun update(job: FordJob): Boolean {
        // A job the cache does not hold is neither written nor reported as updated; remove follows
        // the same rule.
        if (!cache.update(job)) return false

        GlobalScope.async(writeDispatcher) {
            jobsDao.update(JobRowR().toRow(job))
            job.items.forEach { jobItemsDao.update(ItemRowR().withItem(it)) }
        }

        return true
    }

    override fun remove(job: FordJob): Boolean {
        if (!cache.remove(job)) return false

        GlobalScope.async(writeDispatcher) {
            jobsDao.delete(JobRowR().toRow(job))
            // Items are deleted by job id, so every stored item of the job goes, not only those in
            // job.items.
            jobItemsDao.deleteJobItems(job.jobId)
        }

        return true
    }

    override fun findById(id: String): FordJob? {
        return cache.findById(id)
    }

    override fun findAll(): List<FordJob> {
        return cache.findAll()
    }

    private fun fillCache() {
        findAllJobs().forEach { cache.add(it) }
    }

    private fun findAllJobs(): List<FordJob> {
        val jobs = mutableListOf<FordJob>()
        // One items query runs per job row; for example, three jobs give one jobs query plus three
        // items queries.
        jobsDao.findAll().forEach {
            jobs.add(
                it.toFordJob(
                    policyRepository,
                    stateProvider,
                    this,
                    publisher,
                    getFordItems(jobItemsDao.findAll(it.id))
                )
            )
        }
        return jobs
    }

    private fun getFordItems(items: List<ItemRowR>): Array<FordItem> {
        val fItems = mutableListOf<FordItem>()
        // Rows convert in query order; no rows give an empty array.
        items.forEach { fItems.add(it.toFordItem()) }
        return fItems.toTypedArray()
    }
}
