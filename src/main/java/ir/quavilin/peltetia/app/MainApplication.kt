package ir.quavilin.peltetia.app

import android.app.Application

/**
 * Base of the program's Application: sets up the HTTP layer, the background jobs, the universe
 * framework and the real-time connection, in that order.
 */
abstract class MainApplication : AppContext() {

    override fun onCreate() {
        instance = this
        super.onCreate()
        initUniverse()
        initRTMQ()
    }

    open fun initRTMQ() {
    }

    open fun initUniverse() {
    }

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication
            private set

        @JvmStatic
        val application: Application
            get() = instance
    }
}
