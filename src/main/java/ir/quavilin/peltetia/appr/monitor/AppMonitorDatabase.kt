/*
 * Lazily builds one Room database file, AppsMonitor.db, holding AppMonitorEvent rows, and hands
 * out its DAO.
 */
package ir.quavilin.peltetia.appr.monitor

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import ir.quavilin.peltetia.app.AppContext

@Database(entities = [(AppMonitorEvent::class)], version = 1, exportSchema = false)
abstract class AppMonitorDatabase : RoomDatabase() {

    companion object {
        private var instance: AppMonitorDatabase? = null

        /**
         * Locks the companion object so concurrent first callers build only one instance, and
         * later calls return the cached one. A schema version change drops and recreates the
         * tables, so stored events are lost rather than migrated.
         */
        fun getDatabase(): AppMonitorDatabase = synchronized(this) {
            instance ?: Room.databaseBuilder(AppContext.get(), AppMonitorDatabase::class.java, "AppsMonitor.db")
                    .fallbackToDestructiveMigration()
                    .build().also {
                        instance = it
                    }
        }
    }

    abstract fun appMonitorEventDao(): AppMonitorDao
}
