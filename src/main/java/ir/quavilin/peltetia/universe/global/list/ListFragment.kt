/*
 * Drives a paged list screen. onCreate gives a PresenterHolder a factory that builds a presenter
 * for the fragment's NetworkElement. onContentViewCreated wires the RecyclerView, adapter, row
 * offsets and a scroll listener that asks the presenter for the next page. onActivityCreated
 * attaches the presenter and either starts it or has it rebind. showProgress, showModel and
 * showError switch between the spinner, the error panel and the rows, appending each page to the
 * adapter. The holder saves its state into the Bundle, is destroyed with the view and is detached
 * with the fragment.
 */
package ir.quavilin.peltetia.universe.global.list

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltetia.lib.universe.adapter.ListAdapter
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.parallax.RecyclerParallaxHelper
import ir.quavilin.peltetia.universe.global.list.tour.ListTourView
import ir.quavilin.peltetia.universe.global.list.tour.TourView
import ir.quavilin.peltetia.universe.presenter.PresenterHolder
import java.util.ArrayList

/**
 * A page that shows the elements of a server list, one row per element through the universe
 * binders. The presenter fetches the pages of the element's url (the next one as the list nears
 * its end) and keeps them, so a recreated view gets the same rows again without a request.
 */
open class ListFragment<MODEL : GlobalList> : TargetFragment<Element>() {

    /**
     * Given the runtime class, so a subclass hands the holder its own class rather than
     * ListFragment's.
     */
    private val presenterHolder = PresenterHolder<IListPresenter<*>>(javaClass)

    private var recyclerView: RecyclerView? = null

    fun getRecyclerView(): RecyclerView? = recyclerView

    /**
     * Set only in onContentViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException. For that reason, showProgress checks isInitialized
     * first.
     */
    lateinit var listAdapter: ListAdapter
        private set

    private var progressView: View? = null
    private var errorView: View? = null
    private var errorTextView: TextView? = null
    /**
     * Set on the first onActivityCreated and never cleared. Later calls on the same fragment
     * instance therefore take the resetOrder path.
     */
    private var started = false
    private var lazyLoad: LazyLoadScrollListener? = null

    /** Tours of this page's own toolbar items. */
    open val localTours: MutableList<TourView> = ArrayList()

    /** Walks the page through its toolbar items' tours. */
    open fun showTour(tourId: String?) {
        // Both the activity and the recycler must exist. Before the view is made, or after
        // onDestroyView, nothing is shown.
        val activity = activity ?: return
        val recycler = recyclerView ?: return
        // localTours is copied, so the tour view works on its own list; the second list passed is
        // empty.
        ListTourView(activity, view as ViewGroup, ArrayList(localTours), ArrayList(), recycler, null).show()
    }

    override val layout: Int
        get() = R.layout.fragment_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory reads element and calls newPresenter, so subclasses choose the presenter
        // type through that override.
        presenterHolder.setFactory { createPresenter() }
        presenterHolder.restoreState(savedInstanceState)
    }

    private fun createPresenter(): IListPresenter<*> {
        // The fragment's element must be a NetworkElement; any other type fails this cast with
        // ClassCastException.
        val target = element as NetworkElement
        val presenter = newPresenter(target)
        // A subclass's newPresenter may build its presenter without an address. It then gets the
        // element's url here, while a presenter that was given an address keeps it.
        if (presenter.url == null) {
            presenter.loadUrl(target.url)
        }
        return presenter
    }

    open fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return ListPresenter2<ListFragment<MODEL>, MODEL>(target.url)
    }

    /** The rows' adapter, made with each content view. */
    open fun newAdapter(): ListAdapter = ListAdapter(activity)

    open fun getPresenter(): IListPresenter<*> {
        return presenterHolder.presenter
    }

    /** A plain list sits below its toolbar; a page with a layout of its own places itself. */
    override fun overlayToolbar(): Boolean = layout != R.layout.fragment_list

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.pb_loading)
        errorView = view.findViewById(R.id.vg_error)
        errorTextView = view.findViewById(R.id.tv_error)
        // Retry clears the rows shown and brings up the spinner before the presenter tries again.
        // The ?. lets layouts without a retry button still work.
        view.findViewById<View>(R.id.btn_retry)?.setOnClickListener {
            showProgress()
            getPresenter().retry()
        }

        // Every layout used here must contain R.id.recycler; without it, the !! throws
        // NullPointerException.
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView = recycler
        recycler.layoutManager = LinearLayoutManager(context)
        listAdapter = newAdapter()
        recycler.adapter = listAdapter
        // A subclass that returns null from createItemDecoration or makeParallaxHelper skips that
        // step.
        createItemDecoration()?.let { recycler.addItemDecoration(it) }
        makeParallaxHelper()?.let { recycler.addOnScrollListener(it) }
        // The listener is kept in lazyLoad so showProgress can reset it when the list starts over.
        lazyLoad = object : LazyLoadScrollListener() {
            override fun onLoadMore() {
                getPresenter().loadMore()
            }
        }.also { recycler.addOnScrollListener(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenterHolder.attach(this)
        // A new presenter fetches the first page; one that outlived the view binds what it has, once
        // the subclasses' onViewCreated has looked up their views.
        if (started) {
            getPresenter().resetOrder()
        } else {
            started = true
            getPresenter().start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state goes into the same Bundle that onCreate later passes to restoreState.
        presenterHolder.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The holder is destroyed with the view, while detach waits for onDestroy.
        presenterHolder.destroy()
        // Cleared so that bind and changeOrientation, which check it, ignore pages that arrive
        // after the view is gone.
        recyclerView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterHolder.detach(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeOrientation()
    }

    open fun changeOrientation() {
        if (recyclerView != null) {
            // Rebinds every row after a configuration change. The check on recyclerView keeps this
            // from running with no view.
            listAdapter.notifyDataSetChanged()
        }
    }

    /** Shows a page the presenter received; list pages arrive one at a time and are appended. */
    fun showModel(model: MODEL) {
        bind(model)
    }

    open fun bind(model: MODEL?) {
        showContent()
        // A null model still hides the progress and error views, but adds no rows.
        if (model == null) return
        bind(model.elements, true)
    }

    open fun bind(elements: MutableList<Element>?, notifyAdd: Boolean) {
        if (elements == null || recyclerView == null) return
        // Taken before addAll so the insertion notice covers only the new rows. With 20 rows shown
        // and a page of 10, positions 20 to 29 are announced.
        val start = listAdapter.itemCount
        listAdapter.addAll(elements)
        if (notifyAdd) {
            listAdapter.notifyItemRangeInserted(start, elements.size)
        } else {
            // Without notifyAdd, the whole list is refreshed instead of only the new range.
            listAdapter.notifyDataSetChanged()
        }
    }

    /** The list loads again from its first page: the rows shown give way to the ones it brings. */
    fun showProgress() {
        // The isInitialized check lets this run before any content view exists. Rows are cleared
        // only when there are some to clear.
        if (::listAdapter.isInitialized && listAdapter.itemCount > 0) listAdapter.run { clear(); notifyDataSetChanged() }
        // The scroll listener is reset together with the rows, so its next-page tracking begins
        // again from an empty list.
        lazyLoad?.reset()
        progressView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    fun showError(e: Exception) {
        progressView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        // ErrorUtils turns the exception into the text shown in the error panel.
        errorTextView?.text = ErrorUtils.getErrorMessage(e)
    }

    private fun showContent() {
        progressView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    open fun scrollTo(itemIndex: Int) {
        recyclerView?.scrollToPosition(itemIndex)
    }

    /** A page with a parallax header gives its helper; a plain list fades none of its rows. */
    open fun makeParallaxHelper(): RecyclerParallaxHelper? {
        return null
    }

    /** Rows that ask for offsets get them. */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // RequiresDecoration is tested first, so a view that is both types gets its
                // offsets through that branch only.
                if (view is RequiresDecoration) {
                    view.getItemOffsets(outRect, view, parent, state)
                } else if (view is ItemDecorator) {
                    view.getItemOffsets(outRect, view, parent, state)
                }
            }
        }
    }

    /** Draws the drawable, one pixel high, under every row but the last. */
    abstract class ItemDivider : RecyclerView.ItemDecoration() {
        abstract fun getDrawable(): Drawable

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val divider = getDrawable()
            // Using childCount - 1 leaves the last attached child without a divider. With zero or
            // one child, the range is empty and nothing is drawn.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                // The divider spans the list's width inside its left and right padding and starts
                // at the child's bottom edge.
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + 1)
                divider.draw(c)
            }
        }
    }

    object ListFragmentCreator {
        @JvmStatic
        fun newInstance(param: Element): Fragment {
            // Builds a plain ListFragment over GlobalList and hands it the element through
            // TargetFragment.newInstance.
            return TargetFragment.newInstance(ListFragment<GlobalList>(), param)
        }
    }
}
