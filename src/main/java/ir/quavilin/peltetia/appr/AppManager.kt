/*
 * Keeps one lazily created AppManager, returned by get() on every later call, and through it one
 * shared AppRepository.
 */
package ir.quavilin.peltetia.appr

import ir.quavilin.peltetia.appr.repo.AppRepository

class AppManager {

    companion object {
        private var instance: AppManager? = null

        @JvmStatic
        fun get(): AppManager {
            var manager = instance
            if(manager == null) {
                manager = AppManager()
                instance = manager
            }

            return manager
        }
    }

    val repository = AppRepository()
}
