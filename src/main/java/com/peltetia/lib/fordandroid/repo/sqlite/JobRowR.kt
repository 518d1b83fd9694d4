/*
 * Flattens a download job into storable fields and rebuilds it. The state is kept as its type id
 * and value, and the policy as its id. The caller supplies the items and the helpers that the
 * restored job needs.
 */
package com.peltetia.lib.fordandroid.repo.sqlite

import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.policy.DownloadPolicyRepository
import com.peltetia.lib.ford.progress.DownloadProgress
import com.peltetia.lib.ford.progress.ProgressPublisher
import com.peltetia.lib.ford.progress.state.StateFactory
import com.peltetia.lib.ford.repo.Repository

/**
 * A stored download job; its items are kept in their own rows.
 */
class JobRowR {
    var id: String = ""
    var createTime: Long = 0
    var updateTime: Long = 0
    var name: String? = null
    var stateId: Int = 0
    var stateCause: Int = 0
    var downloadPolicyId: String? = null
    var flags: Int = 0

    fun toRow(job: FordJob): JobRowR {
        id = job.jobId
        createTime = job.createdAt
        updateTime = job.modifiedAt
        name = job.title
        val state = job.progress.state
        // These two ints are all that is kept of the progress; toFordJob hands them back to
        // StateFactory.createState to remake the state.
        stateId = state.typeId
        stateCause = state.value
        downloadPolicyId = job.policy?.id
        flags = job.flags
        return this
    }

    fun toFordJob(
        policyRepository: DownloadPolicyRepository,
        stateFactory: StateFactory,
        repository: Repository,
        publisher: ProgressPublisher,
        items: Array<FordItem>
    ): FordJob {
        // The rebuilt progress gets the repository and publisher passed in, since neither is
        // stored in the row.
        val progress = DownloadProgress.Builder()
            .withState(stateFactory.createState(stateId, stateCause))
            .withRepository(repository)
            .withPublisher(publisher)
            .build()
        return FordJob.Builder()
            .setJobId(id)
            .setCreatedAt(createTime)
            .setModifiedAt(updateTime)
            .setTitle(name)
            .addItems(*items)
            .setProgress(progress)
            .setPolicy(downloadPolicyId?.let { policyRepository.getPolicy(it) })
            .setFlags(flags)
            .build()
    }
}
