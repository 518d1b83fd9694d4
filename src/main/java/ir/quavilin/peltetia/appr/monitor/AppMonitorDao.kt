/*
 * Room access to the apps_event table, adding a whole-table read and delete to what BaseDao
 * provides.
 */
package ir.quavilin.peltetia.appr.monitor

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import ir.quavilin.peltetia.debug.db.BaseDao

@Dao
interface AppMonitorDao : BaseDao<AppMonitorEvent> {
    @Query("SELECT * FROM apps_event ORDER BY app_event_time ASC")
    fun findAll(): List<AppMonitorEvent>

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM apps_event")
    fun deleteAll(): Int
}
