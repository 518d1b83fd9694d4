/*
 * Room DAO for AppModel rows; findAll returns every row of the app table.
 */
package ir.quavilin.peltetia.appr.repo

import android.arch.persistence.room.Query
import ir.quavilin.peltetia.debug.db.BaseDao

interface AppsDao : BaseDao<AppModel> {
    @Query("SELECT * FROM app")
    fun findAll(): List<AppModel>
}
