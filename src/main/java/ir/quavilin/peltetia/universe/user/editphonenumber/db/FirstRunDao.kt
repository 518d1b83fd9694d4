/*
 * Room query access to the first-run table; every lookup returns at most one row.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import ir.quavilin.peltetia.debug.db.BaseDao

@Dao
interface FirstRunDao : BaseDao<FirstRunTable> {
    @Query("Select * from firstruntable limit 1")
    fun findAll(): List<FirstRunTable>
}
