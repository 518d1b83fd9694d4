/*
 * Converts between an AlwaysAllowPolicy, imported here as NoDownloadPolicy, and a storable row,
 * carrying only its id in both directions.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import com.peltetia.lib.ford.policy.AlwaysAllowPolicy as NoDownloadPolicy

class NoPolicyRowR() : PolicyRowR<NoDownloadPolicy>() {
    /**
     * Copies only the id and returns this same row, so it can be created and filled in one chained
     * expression.
     */
    override fun fill(policy: NoDownloadPolicy): NoPolicyRowR {
        id = policy.id
        return this
    }

    /**
     * Builds a new policy from the stored id alone.
     */
    override fun fetch(): NoDownloadPolicy {
        return NoDownloadPolicy(id)
    }

    companion object
}
