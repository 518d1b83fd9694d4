package ir.quavilin.peltetia.universe.user.editphonenumber.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import ir.quavilin.peltetia.app.AppContext

/**
 * Bumping the version changes the schema hash Room checks on open, so each entity change needs a
 * new number here.
 */
@Database(entities = [(FirstRunTable::class)], version = 14)
abstract class CommonDatabase : RoomDatabase() {
    abstract fun firstRunDao(): FirstRunDao

    companion object {
        val NAME = "OTpDataBase"
        private var INSTANCE: CommonDatabase? = null

        // Lazily builds the shared database on first use
        @Synchronized
        fun instance(): CommonDatabase {
            if (INSTANCE == null) {
                // Queries may run on the main thread (the first-run checks at start do).
                INSTANCE = Room.databaseBuilder(AppContext.context(), CommonDatabase::class.java, NAME).allowMainThreadQueries().build()
            }
            return INSTANCE!!
        }
    }
}
