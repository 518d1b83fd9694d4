/*
 * Gives callers event access backed by the monitor database. It copies reads into a mutable list,
 * inserts non-null events through callDb, and deletes every row on clear.
 */
package ir.quavilin.peltetia.appr.monitor

import ir.quavilin.peltetia.debug.db.callDb

class AppMonitorRepository {
    /**
     * The returned list is created here, so callers can change it without touching stored rows.
     */
    fun getAll(): MutableList<AppMonitorEvent> {
        val events = mutableListOf<AppMonitorEvent>()
        events.addAll(AppMonitorDatabase.getDatabase().appMonitorEventDao().findAll())
        return events
    }

    fun add(event: AppMonitorEvent?) {
        // A null event is ignored without any error.
        event ?: return
        callDb(AppMonitorDatabase.getDatabase()) { it.appMonitorEventDao().insert(event) }
    }

    fun clear() {
        AppMonitorDatabase.getDatabase().appMonitorEventDao().deleteAll()
    }

    companion object {
        fun getInstance(): AppMonitorRepository {
            return instance ?: AppMonitorRepository().also { instance = it }
        }

        private var instance: AppMonitorRepository? = null
    }
}
