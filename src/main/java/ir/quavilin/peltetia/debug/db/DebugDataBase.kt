/*
 * Room database holding logs_table, handed out as one lazily built instance shared by the whole
 * process.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import ir.quavilin.peltetia.app.AppContext

@Database(entities = arrayOf(Logs::class), version = 1, exportSchema = false)
abstract class DebugDataBase : RoomDatabase() {
    abstract fun getLogsDao(): LogsDao

    companion object DebugDataBaseProvider {

        /**
         * Set only inside the synchronized block, so concurrent first calls still build a single
         * database.
         */
        private var instance: DebugDataBase? = null

        fun getDatabase(): DebugDataBase {
            synchronized(this) {
                instance?.let {
                    return it
                }
                val db = Room.databaseBuilder(AppContext.get(), DebugDataBase::class.java, "DebugDataBase")
                        .allowMainThreadQueries()

                        .build()
                instance = db
                return db
            }
        }
    }
}
