/*
 * Stores itself in a companion lateinit when created and offers that one object through many
 * equivalent static accessors. Reading any of them before onCreate throws
 * UninitializedPropertyAccessException. gson() likewise throws until setGson has run, which
 * MainApplication calls in initSword.
 */
package ir.quavilin.peltetia.app

import android.app.Application
import android.content.Context
import com.google.gson.Gson

/**
 * The running application, reachable from anywhere through the static accessors below.
 */
abstract class AppContext : Application() {

    abstract val fileProviderAuthority: String

    override fun onCreate() {
        // Assigned before super.onCreate, so code that runs during the super call can already
        // reach the app.
        app = this
        super.onCreate()
    }

    companion object {
        private lateinit var app: AppContext
        private lateinit var appGson: Gson

        /**
         * The app's Gson (the one the HTTP layer parses with), set once at start.
         */
        @JvmStatic
        fun setGson(gson: Gson) {
            appGson = gson
        }

        @JvmStatic
        fun get(): AppContext = app

        @JvmStatic
        val instance: AppContext
            get() = app

        /**
         * The instance property already produces a Java getter named getInstance, so this function
         * is renamed to instanceOf to avoid the clash.
         */
        @JvmStatic
        @JvmName("instanceOf")
        fun getInstance(): AppContext = app

        @JvmStatic
        fun instance(): AppContext = app

        @JvmStatic
        val context: Context
            get() = app

        @JvmStatic
        fun context(): Context = app

        @JvmStatic
        @JvmName("contextOf")
        fun getContext(): Context = app

        @JvmStatic
        fun getApp(): AppContext = app

        @JvmStatic
        fun gson(): Gson = appGson

        @JvmStatic
        fun getGson(): Gson = gson()
    }
}
