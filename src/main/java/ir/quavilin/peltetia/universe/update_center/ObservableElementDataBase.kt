/*
 * Room database whose only table is ObservableElements, at schema version 1 and with no exported
 * schema. ElementDao is its single access point. Everyone shares one instance, built on first
 * read.
 */
package ir.quavilin.peltetia.universe.update_center

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import ir.quavilin.peltetia.app.AppContext

@Database(entities = arrayOf(ElementRecord::class), version = 1, exportSchema = false)
abstract class ObservableElementDataBase : RoomDatabase() {
    abstract fun getElementDao(): ElementDao

    companion object {
        /** One shared database, opened on first use with the application context. */
        @JvmStatic
        val instance: ObservableElementDataBase by lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first reads still build one
            // database, on the file named ObservableElementDataBase.
            Room.databaseBuilder(AppContext.get(), ObservableElementDataBase::class.java, "ObservableElementDataBase")
                    .build()
        }
    }
}
