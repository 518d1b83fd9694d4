/*
 * Generic Room DAO for writing single entities of type T.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Update

interface BaseDao<T> {
    /**
     * A clashing primary key replaces the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Update
    fun update(user: T):Int

    @Delete
    fun delete(obj: T)
}
