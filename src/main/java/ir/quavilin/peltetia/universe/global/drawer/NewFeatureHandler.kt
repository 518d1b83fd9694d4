package ir.quavilin.peltetia.universe.global.drawer

import android.view.View
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.universe.core.misc.flag.Flag
import com.peltetia.lib.universe.core.misc.flag.Flags
import ir.quavilin.peltetia.app.AppContext

/**
 * Shows the "new" badge view while the feature is flagged as new and has not been marked as seen.
 */
class NewFeatureHandler(private var view: View, private var id: String?, private val flags: Flags) {

    private val tag = "NewFeatureHandler"
    private val newFlag = Flag.of("newFeature")

    /**
     * Seen state is stored per id under id + tag, e.g. id "wallet" gives key
     * "walletNewFeatureHandler". A null id always hides the badge.
     */
    fun handle() {
        if (flags.contains2(newFlag) && id != null
            && !AppStorage.getPreferences(AppContext.get()).getBoolean("$id$tag", false)
        ) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Hides at once and stores the seen flag, so later handle() calls keep the badge hidden.
     */
    fun itsNotNewAnymore() {
        view.visibility = View.GONE
        AppStorage.getEditor(AppContext.get()).putBoolean("$id$tag", true).apply()
    }
}
