/*
 * Lazily builds one Room database for AppModel rows, named by dbName, and exposes its AppsDao.
 */
package ir.quavilin.peltetia.appr.repo

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import ir.quavilin.peltetia.app.AppContext

@Database(entities = [(AppModel::class)], version = 1, exportSchema = false)
abstract class AppsDatabase : RoomDatabase() {

    companion object {
        /**
         * This is the name passed to the builder when the instance is first created.
         */
        fun getName(): String {
            return dbName
        }

        /**
         * Locks the companion object so only one instance is built. Unlike the monitor database,
         * this one allows queries on the main thread, and a version change drops its data.
         */
        fun getInstance(): AppsDatabase = synchronized(this) {
            instance ?: Room.databaseBuilder(AppContext.get(), AppsDatabase::class.java, getName())
                    .fallbackToDestructiveMigration().allowMainThreadQueries()
                    .build().also {
                        instance = it
                    }
        }

        private var instance: AppsDatabase? = null
        private var dbName: String = "Apps.db"
    }

    abstract fun appsDao(): AppsDao
}
