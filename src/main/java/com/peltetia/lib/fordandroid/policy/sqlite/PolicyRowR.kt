/*
 * Maps a policy to a storable row and back: fill copies its fields in and returns a row, fetch
 * rebuilds the policy.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import com.peltetia.lib.ford.policy.DownloadPolicy

/**
 * A stored download policy: each kind has its own table, keyed by the policy id.
 */
abstract class PolicyRowR<T : DownloadPolicy> {
    var id: String = ""

    abstract fun fill(policy: T): PolicyRowR<T>

    abstract fun fetch(): T
}
