/*
 * Reads and sets a flag, per Toc id, telling whether the bundling feature was used; here it is
 * only ever set to true.
 */
package ir.quavilin.peltetia.bundling

import com.peltetia.lib.smartutils.AppStorage
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.Toc

private val usedKey = "BmIsUsed"

fun isUsed() = AppStorage.getPreferences(AppContext.get()).getBoolean(usedKey + Toc.get().id, false)

fun used() {
    AppStorage.getPreferences(AppContext.get()).edit().putBoolean(usedKey + Toc.get().id, true).apply()
}
