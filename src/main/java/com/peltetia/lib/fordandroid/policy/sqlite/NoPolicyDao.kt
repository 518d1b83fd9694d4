/*
 * Data access contract for NoPolicyRowR rows, adding a parameterless findAll that returns a list
 * of them.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

interface NoPolicyDao : FordBaseDao<NoPolicyRowR> {
    fun findAll(): List<NoPolicyRowR>
}
