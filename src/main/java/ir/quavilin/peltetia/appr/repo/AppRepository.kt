/*
 * Keeps an in-memory collection of App values mirrored to a Room table. The constructor loads
 * every stored row, and each add, update or remove changes memory first and then writes the change
 * through callDb. IndexGenerator supplies the number passed to setId and reuses numbers freed by
 * removals.
 */
package ir.quavilin.peltetia.appr.repo

import com.crashlytics.android.Crashlytics
import com.peltetia.lib.commonsj.repo.InMemoryRepository
import com.peltetia.lib.commonsj.repo.Repository
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.debug.db.callDb

class AppRepository : InMemoryRepository<App>() {
    private val generator: IndexGenerator

    init {
        val list = loadAllApps()
        generator = IndexGenerator(list)
        // Calls super.add so that loaded apps keep their stored index and are not written back to
        // the database.
        for (app in list) super.add(app)
    }

    override fun add(app: App?) {
        if (app == null) return
        // The duplicate check runs before nextIndex, so a rejected app does not use up an index.
        if (contains(app)) throw Repository.DuplicateIdException()
        val built =
            App.Basic.builder().copyFrom(app).setId(generator.nextIndex()).build()
        super.add(built)
        callDb(AppsDatabase.getInstance()) { db: AppsDatabase ->
            db.appsDao().insert(AppModel(built))
        }
    }

    override fun update(app: App?): Boolean {
        if (app == null) return false
        val existing = findById(app.id)
        return if (existing == null) false
        else {
            val updated =
                App.Basic.builder().copyFrom(app).setId(existing.index).build()
            // The database is written only when the in-memory update succeeds, and the stored
            // index replaces the one the caller's app carries.
            if (!super.update(updated)) return false
            callDb(AppsDatabase.getInstance()) { db: AppsDatabase ->
                db.appsDao().update(AppModel(updated))
            }
            true
        }
    }

    override fun remove(app: App?): Boolean {
        if (app == null) return false
        val existing = findById(app.id) ?: return false
        if (!super.remove(existing)) return false
        // A failed delete is only logged, because the app is already gone from memory and its
        // index is still released.
        try {
            callDb(AppsDatabase.getInstance()) { db: AppsDatabase ->
                db.appsDao().delete(AppModel(existing))
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
        generator.release(existing.index!!)
        return true
    }

    fun addOrUpdate(app: App) {
        if (contains(app)) update(app)
        else add(app)
    }

    fun hasAnyUninstalled(): Boolean {
        for (app in findAll()) {
            val states = app.states
            // Returns true as soon as any app's states contain UPDATABLE; apps with null states
            // are skipped.
            if (states != null && states.contains(AppState.UPDATABLE))
                return true
        }
        return false
    }

    private fun loadAllApps(): List<App> {
        val list = ArrayList<App>()
        for (appModel in AppsDatabase.getInstance().appsDao().findAll()) list.add(
            appModel.toApp()
        )
        return list
    }

    fun findByPackageNameAndVersionCode(packageName: String, versionCode: Int): App? {
        // Reads the database on every call instead of the in-memory collection.
        for (app in loadAllApps())
            if (app.packageName == packageName && app.versionCode == versionCode)
                return app
        return null
    }

    // Reuses indices freed by removed apps before handing out new ones.
    private class IndexGenerator(apps: List<App>) {
        /**
         * Highest index seen so far; new indices continue from it when no spares are left.
         */
        private var lastIndex = 0
        private val spareIds: MutableSet<Int> = HashSet()

        init {
            val ids: MutableSet<Int> = HashSet()
            for (app in apps) {
                val index : Int = app.index!!
                if (index > lastIndex) lastIndex = index
                ids.add(index)
            }
            val listIds = ArrayList(ids)
            listIds.sort()
            // Gaps become spares: stored indices 1, 3 and 4 give lastIndex 4 and spares {2}, so
            // the next two calls return 2 and then 5.
            for (i in 1..lastIndex) if (!ids.contains(i)) spareIds.add(i)
        }

        fun nextIndex(): Int {
            return if (spareIds.isEmpty())
                ++lastIndex
            else {
                // Takes whichever spare the hash set yields first, which need not be the smallest.
                val index = spareIds.iterator().next()
                spareIds.remove(index)
                index
            }
        }

        fun release(index: Int) {
            spareIds.add(index)
        }

    }
}
