/*
 * Database action that writes one debug log row stamped with the current time in epoch
 * milliseconds, if logging is enabled.
 */
package ir.quavilin.peltetia.debug.db

import java.util.Date

internal class LogsRlogLambda(private val tag: String, private val level: Int, private val message: String) : (DebugDataBase) -> Unit {
    override fun invoke(db: DebugDataBase) {
        // When Config does not report DebugLogEntity as enabled, nothing is written.
        if (Config.isEnabled(DebugLogEntity.Companion)) {
            db.logDao().insert(DebugLogEntity(Date().time, tag, level, message))
        }
    }
}
