/*
 * Abstract base that adds getFragment, which subclasses may override to return a page for an
 * element; by default it returns null.
 */
package ir.quavilin.peltetia.universe

import android.support.v4.app.Fragment
import com.peltetia.lib.universe.core.binding.fragment.FragmentBinding
import com.peltetia.lib.universe.core.element.Element

/**
 * Fragment creator of the app's pages. Sub-modules that bring their own pages answer first in
 * getFragment; this app brings none, so it answers null and the subclass maps the atom.
 */
abstract class SubModuleFragmentCreator : FragmentBinding<Fragment>() {

    open fun getFragment(param: Element): Fragment? = null
}
