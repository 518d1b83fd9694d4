/*
 * Database action that clears all debug log rows through the log DAO.
 */
package ir.quavilin.peltetia.debug.db

internal object LogsTruncateLambda : (DebugDataBase) -> Unit {
    override fun invoke(db: DebugDataBase) {
        db.logDao().deleteAll()
    }
}
