/*
 * Adapts a block taking a RoomDatabase into a database action that hands the database straight to
 * it.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.RoomDatabase

internal class DbUtilsCallDbLambda1(private val block: (RoomDatabase) -> Unit) : (RoomDatabase) -> Unit {
    override fun invoke(db: RoomDatabase) {
        block(db)
    }
}
