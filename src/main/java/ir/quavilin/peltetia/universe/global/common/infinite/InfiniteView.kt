/*
 * Shows an Infinite element's child elements as a horizontal RecyclerView row under the header
 * from HeaderBaseView. bindViews sets up the list and adapter once and must run before bind, which
 * dereferences both. Each bind of a new element refills the adapter and restores the scroll
 * position that onDetachedFromWindow stored on that element through the shared last field.
 */
package ir.quavilin.peltetia.universe.global.common.infinite

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.peltetia.lib.rtlizer.RtlUtils
import com.peltetia.lib.smartutils.ui.ViewUtils
import com.peltetia.lib.universe.adapter.ListAdapter
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.base.activity.base.DataHolderActivity
import ir.quavilin.peltetia.common.ui.UiConstants
import ir.quavilin.peltetia.universe.global.common.header.HeaderBaseView
import ir.quavilin.peltetia.universe.global.list.ItemDecorator

open class InfiniteView<E : Infinite> : HeaderBaseView<E>, ItemDecorator {
    private var recyclerView: RecyclerView? = null
    private var adapter: ListAdapter? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun bindViews() {
        super.bindViews()

        recyclerView = findViewById(R.id.rv_items)
        // The third argument is reverseLayout, so in RTL the first item sits at the right edge.
        recyclerView!!.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl()
        )
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.isFocusableInTouchMode = false
        recyclerView!!.addItemDecoration(RtlSpacingDecoration(ViewUtils.dpToPx(context, 3f)))

        adapter = getAdapter()
        adapter!!.setContext(context)

        recyclerView!!.adapter = adapter
    }

    /**
     * Called once from bindViews; subclasses override it to supply their own adapter.
     */
    protected open fun getAdapter(): ListAdapter {
        return ListAdapter()
    }

    override fun bind(element: E?) {
        super.bind(element)

        if (element == null) return
        // This is an identity check, so rebinding the same instance keeps the current items and
        // scroll position.
        if (last === element) return

        last = element

        // rows share the activity's recycled view pool
        val activity = context as DataHolderActivity
        // The host Context must be a DataHolderActivity, or this cast throws.
        val pool = activity.getSharedViewPool()
        if (recyclerView!!.recycledViewPool !== pool) {
            recyclerView!!.setRecycledViewPool(pool)
        }

        // Jumps to the start before the items are swapped, so the previous list's offset is not
        // carried over.
        recyclerView!!.scrollToPosition(0)
        adapter!!.clear()
        adapter!!.addAll(getAdapterItems(element))
        adapter!!.notifyDataSetChanged()

        // restore the position saved when the view was detached
        if (element.position != -1) {
            val layoutManager = recyclerView!!.layoutManager
            layoutManager!!.scrollToPosition(element.position)
        }

        val view = findViewById<View>(R.id.raw_content)
        if (view != null) {
            view.setBackgroundColor(-0x1)
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * If no item is visible, findFirstVisibleItemPosition gives -1, which bind then treats as
     * nothing saved.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stores the position on the bound element so the next bind of it can restore it; does
        // nothing if bind has not yet run with a non-null element.
        last?.position = (recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Sets only the top and bottom offsets for every item; the left and right are left unchanged.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.top = UiConstants.DP_4
        outRect.bottom = UiConstants.DP_4
    }

    /**
     * Holds the most recent non-null element passed to bind.
     */
    private var last: E? = null

    /**
     * Can be overridden to show a list other than the element's own elements.
     */
    protected open fun getAdapterItems(element: E): List<Element> {
        return element.elements
    }
}
