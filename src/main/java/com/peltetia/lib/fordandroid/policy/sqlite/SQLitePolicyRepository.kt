/*
 * Keeps download policies in an in-memory repository and mirrors every change into SQLite through
 * one DAO per stored row kind. On construction the cache is loaded from both DAOs on a background
 * coroutine, and the constructor does not wait for the load to finish. All reads come from the
 * cache. Each write updates the cache on the caller's thread first, then queues the matching
 * database insert, update or delete. The policyTypes table maps each policy class to its row class
 * and row name.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import android.content.Context
import com.peltetia.lib.ford.policy.AlwaysAllowPolicy
import com.peltetia.lib.ford.policy.DownloadPolicy
import com.peltetia.lib.ford.policy.DownloadPolicyRepository
import com.peltetia.lib.ford.policy.InMemoryDownloadPolicyRepository as MemDownloadPolicyRepo
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy
import com.peltetia.lib.fordandroid.repo.sqlite.FordDataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class SQLitePolicyRepository( val db: FordDataBase, val cache : MemDownloadPolicyRepo = MemDownloadPolicyRepo()) : DownloadPolicyRepository {

    companion object {
        fun create(context: Context) : SQLitePolicyRepository{
            return SQLitePolicyRepository(FordDataBase.getInstance(context))
        }
    }

    /**
     * Links a policy class to the row class that stores it and to the name used to pick its DAO on
     * delete.
     */
    class PolicyType(val policyName: String, val policyRow: Class<*>, val policy: Class<*>)

    private val policyTypes = listOf(
        PolicyType("NoPolicyRowS", NoPolicyRowR::class.java, AlwaysAllowPolicy::class.java),
        PolicyType(SchedulePolicyRowR.policyName(), SchedulePolicyRowR::class.java, SchedulePolicy::class.java)
    )

    private val noPolicyDao : NoPolicyDao = db.getNoPolicyDao()
    private val downloadPolicyDao : DownloadPolicyDao = db.getDownloadPolicyDao()
    /**
     * Runs on a single thread, so queued database writes run one at a time in the order they were
     * launched.
     */
    private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()



    init {
        GlobalScope.async { fillCache()}
    }



    /**
     * The row is created before the cache is touched, so a policy class missing from policyTypes
     * throws without being cached.
     */
    override fun addPolicy(policy: DownloadPolicy) {
        val entity = newInstance(policy)
        cache.addPolicy(policy)
        // The cast is unchecked, so fill receives the policy without any check of its type.
        val newRow = (entity as PolicyRowR<DownloadPolicy>).fill(policy)
        if ((newRow is NoPolicyRowR)) {
            GlobalScope.launch(writeDispatcher) {
                noPolicyDao.insert(newRow)
            }
        } else if ((newRow is SchedulePolicyRowR)) {
            GlobalScope.launch(writeDispatcher) {
                downloadPolicyDao.insert(newRow)
            }
        } else {
            throw RuntimeException("no such policy is defined: " + policy)
        }
    }

    /**
     * Returns false and queues nothing when the cache reports that no policy was replaced.
     */
    override fun replacePolicy(policy: DownloadPolicy): Boolean {
        val row = newInstance(policy)
        if (!cache.replacePolicy(policy))
            return false

        val newRow = (row as PolicyRowR<DownloadPolicy>).fill(policy)
        if ((newRow is NoPolicyRowR)) {
            GlobalScope.launch(writeDispatcher) {
                noPolicyDao.update(newRow)
            }
        } else if ((newRow is SchedulePolicyRowR)) {
            GlobalScope.launch(writeDispatcher) {
                downloadPolicyDao.update(newRow)
            }
        } else {
            throw RuntimeException("no such policy is defined: " + policy)
        }
        return true
    }

    /**
     * Removes from the cache first and only queues a database delete when that removal succeeds.
     */
    override fun removePolicy(policy: DownloadPolicy): Boolean {

        if(!cache.removePolicy(policy))
            return false

        // The DAO is chosen by row name rather than by row instance, because deletion needs only
        // the id.
        val s = getPolicyNameFromPolicy(policy)
        if ((s == "NoPolicyRowS")) {
            GlobalScope.launch(writeDispatcher) {
                rawDelete(noPolicyDao,s,policy.id)
            }
        } else if ((s == SchedulePolicyRowR.policyName())) {
            GlobalScope.launch(writeDispatcher) {
               rawDelete(downloadPolicyDao,s,policy.id)
            }
        } else {
            throw RuntimeException("no such policy is defined: " + policy)
        }
        return true
    }

    override fun getPolicy(id: String): DownloadPolicy? {
        return cache.getPolicy(id)
    }

    override fun getPolicies(): List<DownloadPolicy> {
        return cache.policies
    }

    private fun fillCache(){
        findAllPolicies().forEach { cache.addPolicy(it) }
    }

   /**
    * No-policy rows are added first and schedule rows are appended after them in the same list.
    */
   private fun findAllPolicies(): List<DownloadPolicy> {
        return fetchAllDownloadPolicys(fetchAllNoPolicys(ArrayList<DownloadPolicy>()))
    }


    private fun fetchAllDownloadPolicys(outList: MutableList<DownloadPolicy>): MutableList<DownloadPolicy> {
        downloadPolicyDao.findAll().forEach { item ->
            outList.add(item.fetch())
        }
        return outList
    }

    private fun fetchAllNoPolicys(outList: MutableList<DownloadPolicy>): MutableList<DownloadPolicy> {
        noPolicyDao.findAll().forEach { item ->
            outList.add(item.fetch())
        }
        return outList
    }

    /**
     * Returns the row name registered for the policy's class.
     */
    protected fun getPolicyNameFromPolicy(policy: DownloadPolicy): String {
        // Matches the exact runtime class, so a subclass of a listed policy class falls through
        // and throws. For example, a SchedulePolicy instance returns
        // SchedulePolicyRowR.policyName().
        for (policyType in policyTypes) {
            if (policyType.policy == policy.javaClass)
                return policyType.policyName
        }
        throw RuntimeException("no such policy is defined: " + policy)
    }

    /**
     * Returns the row class registered for the policy's class.
     */
    protected fun getPolicyRowClassFromPolicy(policy: DownloadPolicy): Class<*> {
        for (policyType in policyTypes) {
            if (policyType.policy == policy.javaClass)
                return policyType.policyRow
        }
        throw RuntimeException("no such policy is defined: " + policy)
    }

    /**
     * Reflection needs the row class to have an accessible no-argument constructor. The checked
     * reflection exceptions are rethrown wrapped in RuntimeException.
     */
    private fun newInstance(policy: DownloadPolicy): Any {
        try {
            return getPolicyRowClassFromPolicy(policy).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }
}
