/*
 * Data access for ItemRowR rows, adding a list lookup and a delete, both taking a String id, with
 * the delete returning an Int.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import com.peltetia.lib.fordandroid.repo.sqlite.ItemRowR

interface JobItemsDao : FordBaseDao<ItemRowR> {
    fun findAll(id: String): List<ItemRowR>

    fun deleteJobItems(id: String): Int
}
