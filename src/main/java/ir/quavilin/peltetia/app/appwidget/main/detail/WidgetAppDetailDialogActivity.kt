/*
 * Hosts the detail dialog fragment inside a translucent wrapper activity and builds the fragment
 * from the launching intent's extras.
 */
package ir.quavilin.peltetia.app.appwidget.main.detail

import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.base.activity.TranslucentFragmentDialogWrapperActivity

class WidgetAppDetailDialogActivity : TranslucentFragmentDialogWrapperActivity() {

    /**
     * Falls back to "wdgt_dlg" when the intent has no "key" extra.
     */
    override val key: String by lazy { intent.getStringExtra("key") ?: "wdgt_dlg" }

    override fun onCreateDialogFragment(savedInstanceState: Bundle?): DialogFragment {
        // The "extras" bundle must hold a NetworkElement under "meta"; otherwise the !! throws a
        // NullPointerException.
        val extras = intent.getBundleExtra("extras")
        return WidgetAppDetailDialogFragment.fillInstance(
            WidgetAppDetailDialogFragment(), key, extras?.getParcelable<NetworkElement>("meta")!!)
    }

    companion object
}
