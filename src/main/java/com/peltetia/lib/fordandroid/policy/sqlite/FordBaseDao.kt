/*
 * Generic data access contract for row type T: single-row insert, delete and update, plus a raw
 * SupportSQLiteQuery whose result is a Boolean.
 */
package com.peltetia.lib.fordandroid.policy.sqlite

import android.arch.persistence.db.SupportSQLiteQuery

interface FordBaseDao<T> {
    fun rawQuery(supportSQLiteQuery: SupportSQLiteQuery): Boolean

    fun insert(row: T)

    fun delete(row: T)

    fun update(row: T)
}
