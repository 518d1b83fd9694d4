/*
 * One shared instance, reached through get, passes every element to MaFragmentCreator.get().create
 * and returns its fragment.
 */
package ir.quavilin.peltetia.universe

import android.support.v4.app.Fragment
import com.peltetia.lib.universe.core.binding.fragment.FragmentBinding
import com.peltetia.lib.universe.core.element.Element

/**
 * The "fragment" creator of every page atom: the page comes from MaFragmentCreator.
 */
class AtomFragmentCreator private constructor() : FragmentBinding<Fragment>() {

    override fun create(param: Element): Fragment = MaFragmentCreator.get().create(param)

    companion object {
        // The constructor is private, so this is the only instance.
        private val instance = AtomFragmentCreator()

        @JvmStatic
        fun get(): AtomFragmentCreator = instance
    }
}
