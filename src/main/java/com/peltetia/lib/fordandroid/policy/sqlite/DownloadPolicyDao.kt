/*
 * Data access contract for SchedulePolicyRowR rows, adding a parameterless findAll that returns a
 * list of them.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

interface DownloadPolicyDao : FordBaseDao<SchedulePolicyRowR> {
    fun findAll(): List<SchedulePolicyRowR>
}
