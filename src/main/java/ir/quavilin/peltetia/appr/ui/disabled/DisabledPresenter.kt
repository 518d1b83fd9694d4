/*
 * Reuses the updates presenter to list UNINSTALLED apps. It has no leading element, and sync is
 * turned off.
 */
package ir.quavilin.peltetia.appr.ui.disabled

import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.ui.updates.UpdatesPresenter

/**
 * My apps that are disabled on the device (kept as UNINSTALLED in the repository).
 */
class DisabledPresenter : UpdatesPresenter() {
    override val state: AppState
        get() = AppState.UNINSTALLED

    override fun getFirstElement(elements: List<Element>): Element? = null

    override val isSyncable: Boolean
        get() = false
}
