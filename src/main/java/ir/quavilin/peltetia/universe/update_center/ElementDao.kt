/*
 * Room access to the ObservableElements table. Inserting replaces any row with the same elementId,
 * so each id holds at most one stored copy, and deleteAll empties the table.
 */
package ir.quavilin.peltetia.universe.update_center

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface ElementDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: ElementRecord)

    @Query("delete from ObservableElements")
    fun deleteAll()

    /**
     * Room re-emits this LiveData whenever the table changes. It gives null while no row has the
     * id.
     */
    @Query("select * from ObservableElements where elementId =? ")
    fun observeElement(elementId: String): LiveData<ElementRecord>

    /**
     * A single blocking read that returns null when no row matches. By default Room refuses to run
     * it on the main thread.
     */
    @Query("select * from ObservableElements where elementId =? ")
    fun getElement(elementId: String): ElementRecord?
}
