/*
 * Adapts a Slider's elements for a pager that wraps around. instantiateItem maps each pager
 * position to an element and builds a ViewHolder through the element's ViewIdBinder on first use.
 * It caches the holder per position and rebinds it on every call. isViewFromObject matches pages
 * by the holder's view.
 */
package ir.quavilin.peltetia.universe.global.common.slider

import android.support.v4.view.PagerAdapter
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.universe.core.view.ViewHolder
import com.peltetia.lib.universe.core.binding.BindingCreator
import com.peltetia.lib.universe.core.binding.binder.ViewIdBinder
import com.peltetia.lib.universe.core.binding.view.InflationParam
import com.peltetia.lib.universe.core.contract.ContextAware
import com.peltetia.lib.universe.core.element.Element

class SliderAdapter(private val context: Any?, slider: Slider?) : PagerAdapter() {

    /**
     * The slider must not be null, and its elements reference is read only once.
     */
    private val elements: List<Element>? = slider!!.elements
    private val viewHolders = SparseArray<ViewHolder<Any>>()

    private val isSliderMovable: Boolean
        get() = elements!!.size > 1

    /**
     * With 3 elements the count is 5; with 1 element it is 1, because wrapping needs at least two.
     */
    override fun getCount(): Int {
        if (elements!!.isEmpty())
            return 0
        // an extra page at each end lets the slider wrap around
        return if (isSliderMovable) elements.size + 2 else elements.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Holders are cached by pager position, so the two end pages get their own holders.
        var viewHolder: ViewHolder<Any>? = viewHolders.get(position)

        // the first and last pages show the opposite end of the list
        val i = if (position == 0) {
            elements!!.size - 1
        } else if (position == count - 1) {
            0
        } else {
            position - 1
        }
        val element = elements!![i]

        if (viewHolder == null) {
            val atom = element.atom
            val creator = atom.getCreator<BindingCreator<*, *>>("binder")
            // Any creator other than a ViewIdBinder makes this throw.
            if (creator is ViewIdBinder) {
                viewHolder = creator.bind(
                    InflationParam.createAttached(LayoutInflater.from(container.context), container)
                ) as ViewHolder<Any>?
            } else {
                throw RuntimeException("slider can only handler InflationBinderCreator")
            }
            viewHolders.put(position, viewHolder)

            val view = viewHolder!!.view
            // The inflated view already has a parent, which addView rejects, so it is detached
            // first.
            val parent = view.parent as ViewGroup
            parent.removeView(view)

            container.addView(view)
        }

        // The context and the element are set again each time a cached holder is reused.
        if (viewHolder is ContextAware) {
            (viewHolder as ContextAware).setContext(context)
        }

        viewHolder!!.bind(element)

        return viewHolder
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === (o as ViewHolder<*>).view
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        // pages stay in the container and are reused from viewHolders
    }
}
