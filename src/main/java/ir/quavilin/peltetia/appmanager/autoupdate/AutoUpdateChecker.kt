/*
 * Two static helpers used by the app sync. isEnabled reads the "SYNC_APPS" preference, which is
 * true until the user turns it off. createInfoJson asks the package manager for every installed
 * package and skips system ones.
 */
package ir.quavilin.peltetia.appmanager.autoupdate

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.peltetia.lib.smartutils.AppStorage
import ir.quavilin.peltetia.app.AppContext

/**
 * Update checking of the installed apps: whether the user wants it ("SYNC_APPS" setting) and the
 * list of installed apps that the app sync sends to the server.
 */
class AutoUpdateChecker {
    companion object {
        @JvmStatic
        fun isEnabled(context: Context): Boolean {
            return AppStorage.getPreferences(context).getBoolean("SYNC_APPS", true)
        }

        /**
         * The user-installed packages with their version codes, as [{"p": package, "v": versionCode}].
         */
        @JvmStatic
        fun createInfoJson(): JsonArray {
            val info = JsonArray()
            // The 0 passes no extra flags, so only the basic package info is fetched.
            for (packageInfo in AppContext.get().packageManager.getInstalledPackages(0)) {
                val applicationInfo = packageInfo.applicationInfo
                // Infix and binds tighter than !=, so this tests (flags and FLAG_SYSTEM) != 0 and
                // skips system apps. A package with no applicationInfo is kept.
                if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
                info.add(JsonObject().also {
                    it.addProperty("p", packageInfo.packageName)
                    // This is the int versionCode field of the package info.
                    it.addProperty("v", packageInfo.versionCode)
                })
            }
            return info
        }
    }
}
