/*
 * A navigation command that opens the fragment bound to a network element, built through the
 * element atom's "fragment" creator and tagged by atom id plus url. Each constructor builds the
 * fragment and tag for the superclass, then keeps the element so execute can read its atom and
 * flags. execute applies root, clear-top and single-top handling in that order, then defers to
 * NavigateCommand.execute.
 */
package ir.quavilin.peltetia.common.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.core.binding.fragment.FragmentBinding
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.debug.db.Logs
import ir.quavilin.peltetia.universe.UniverseAtoms

class TargetFragmentRequest : NavigateCommand {

    private val meta: Element

    constructor(meta: NetworkElement) : super(buildFragment(meta as Element), getTag(meta)) {
        this.meta = meta as Element
    }

    constructor(meta: NetworkElement, argument: Bundle?) : super(buildFragment(meta as Element, argument), getTag(meta)) {
        this.meta = meta as Element
    }

    constructor(meta: NetworkElement, startAnim: Int, endAnim: Int) : super(buildFragment(meta as Element), getTag(meta), startAnim, endAnim) {
        this.meta = meta as Element
    }

    override fun execute() {
        val meta = this.meta

        if (isRoot(meta)) {
            asRoot()
        }

        if (isClearTop(meta)) {
            clearTop()
        }

        if (isSingleTop(meta)) {
            clearBackStack()
        }
        super.execute()
    }

    private fun isRoot(target: Element): Boolean {
        // An element is root when its atom equals the configured root element's atom or when it
        // carries the ROOT flag.
        return target.atom == AppConfig.rootElement().atom || target.flags.contains2(ROOT)
    }

    private fun isSingleTop(target: Element): Boolean {
        return target.flags.contains2(SINGLE_TOP)
    }

    private fun isClearTop(target: Element): Boolean {
        val id = target.atom

        // A fixed set of atoms always clears to top whatever their flags; any other element needs
        // the CLEAR_TOP flag.
        return id == UniverseAtoms.activeApps || id == UniverseAtoms.appUpdates
                || id == UniverseAtoms.onlineStore || id == UniverseAtoms.backupAndRestore
                || id == UniverseAtoms.itsMy || id == UniverseAtoms.appsReport
                || id == UniverseAtoms.contactUs || id == UniverseAtoms.checkPurchase
                || id == UniverseAtoms.offlineStore || id == UniverseAtoms.appGuard
                || target.flags.contains2(CLEAR_TOP)
    }

    companion object {

        var TAG = "TargetFragmentRequest"

        private fun buildFragment(meta: Element?, argument: Bundle? = null): Fragment {
            try {
                val creator = meta!!.atom.getCreator<FragmentBinding<*>>("fragment")
                val fragment = creator.create(meta) as Fragment
                // When keys clash, the fragment's own arguments overwrite the supplied values, and
                // the merged bundle then replaces the fragment's arguments.
                if (argument != null) {
                    argument.putAll(fragment.arguments)
                    fragment.arguments = argument
                }
                return fragment
            } catch (e: Exception) {
                Logs.rlog(TAG, 102, "meta=$meta" + "\n" + e.message)
                throw IllegalArgumentException(if (meta == null) "meta=null" else "meta=" + SwordConfig.getInstance().getGson().toJson(meta), e)
            }

        }

        // Tag combines the atom id with the element url
        @JvmStatic
        fun getTag(target: NetworkElement): String {
            return target.atom.id + target.url
        }
    }
}
