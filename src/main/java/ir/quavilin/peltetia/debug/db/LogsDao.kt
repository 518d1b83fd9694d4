/*
 * Room queries over logs_table: row count, limited fetch, single insert and wipe.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface LogsDao {

    @Query("SELECT COUNT(*) FROM logs_table")
    fun getSize(): Long

    @Query("SELECT * FROM logs_table LIMIT :count")
    fun getLast(count: Int): MutableList<Logs>

    /**
     * The default conflict strategy aborts; new rows with id 0 get a generated key.
     */
    @Insert
    fun insert(log: Logs)

    @Query("DELETE FROM logs_table")
    fun deleteAllLogs()
}
