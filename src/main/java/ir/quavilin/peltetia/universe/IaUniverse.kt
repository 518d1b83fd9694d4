package ir.quavilin.peltetia.universe

import com.peltetia.lib.universe.conductor.atom.AtomRegistry
import com.peltetia.lib.universe.core.Universe
import com.peltetia.lib.universe.core.bootstrap.Module
import com.peltetia.lib.universe.core.bootstrap.UniverseApplication
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.target.action.ActionTarget
import com.peltetia.lib.universe.dialog.gson.DialogAtomRegistry
import com.peltetia.lib.universe.list.registry.ListModule
import com.peltetia.lib.universe.text.registry.TextModule
import ir.quavilin.peltetia.app.MainApplication
import ir.quavilin.peltetia.common.ui.IaTargetClickListener

object IaUniverse {
    /**
     * Starts the Universe with the library modules and the app's click handling, then registers
     * the app's atoms. The app's Gson takes the element adapters through Universe.registerGson.
     */
    fun initialise() {
        Universe.start(Universe.builder()
                .setContext(MainApplication.application)
                .setNavigatorProvider(object : Universe.NavigatorProvider() {
                    override fun createTarget(element: Element): ActionTarget = IaTargetClickListener(element)
                })
                .setApplication(object : UniverseApplication() {
                    override fun getModules(): Array<Module> =
                            arrayOf(TextModule.getInstance(), DialogAtomRegistry.getInstance(),
                                    AtomRegistry.getInstance(), ListModule.getInstance())
                })
                .build())
        UniverseAtoms.initialize()
    }
}
