/*
 * Copies a download item into flat fields for storage and builds a new item from them. The
 * directory is kept as a path string, and the retry policy as its name plus a retry count.
 */
package com.peltetia.lib.fordandroid.repo.sqlite

import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.network.BackoffRetryPolicy
import com.peltetia.lib.ford.network.NoRetryPolicy
import java.io.File

/**
 * A stored item (one file) of a download job.
 */
class ItemRowR {
    var id: String = ""
    var url: String? = null
    var size: Long = 0
    var downloadFolder: String? = null
    var fileName: String? = null
    var isDeleteAllowed: Boolean = false
    var jobId: String? = null
    var retryPolicyType: String? = null
    var maxRetryCount: Int = 0

    fun withItem(item: FordItem): ItemRowR {
        id = item.itemId
        url = item.url
        size = item.size
        downloadFolder = item.directory?.absolutePath
        fileName = item.fileName
        isDeleteAllowed = item.isDeleteOnRemove
        jobId = item.job?.jobId
        val retryPolicy = item.retryPolicy
        retryPolicyType = retryPolicy?.name
        // Only a BackoffRetryPolicy carries a retry count; any other policy, or none, stores 0.
        maxRetryCount = (retryPolicy as? BackoffRetryPolicy)?.maxRetries ?: 0
        return this
    }

    fun toFordItem(): FordItem {
        // Only a stored type equal to BASIC_RETRY restores a BackoffRetryPolicy; any other value,
        // null included, yields a NoRetryPolicy.
        val builder = FordItem.Builder()
            .setItemId(id)
            .setUrl(url)
            .setFileName(fileName)
            .setSize(size)
            .setDeleteOnRemove(isDeleteAllowed)
            .setRetryPolicy(if (retryPolicyType == BASIC_RETRY) BackoffRetryPolicy(maxRetryCount) else NoRetryPolicy())
        // A null folder leaves the directory to the builder's default.
        downloadFolder?.let { builder.setDirectory(File(it)) }
        return builder.build()
    }

    companion object {
        private const val BASIC_RETRY = "BasicRetry"
    }
}
