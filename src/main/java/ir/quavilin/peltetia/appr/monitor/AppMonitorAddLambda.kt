/*
 * Wraps one monitor event as a database action that inserts it through the event DAO when run.
 */
package ir.quavilin.peltetia.appr.monitor

internal class AppMonitorAddLambda(private val monitor: AppMonitorEvent) : (AppMonitorDatabase) -> Unit {
    override fun invoke(db: AppMonitorDatabase) {
        db.appMonitorEventDao().insert(monitor)
    }
}
