/*
 * Shows an app's detail page as a list of rows in a RecyclerView, with loading and error views
 * over it. A DetailPresenter, kept in a PresenterHolder, does the loading. It is made from the
 * fragment's element, attached once the views exist, and started right after. It then calls back
 * through DetailFragment to show rows, errors or the description. The holder saves and restores
 * presenter state with the fragment. It destroys the presenter with the view and detaches it in
 * onDestroy.
 */
package ir.quavilin.peltetia.universe.detail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltetia.lib.universe.adapter.ListAdapter
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.fragment.StateCheck
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.detail.motto.DescriptionFragment
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.presenter.PresenterHolder

/**
 * An app's detail page: the rows DetailPresenter builds from the server's detail (or, while it
 * loads, from the app the user tapped), with the description opening over them.
 */
class DetailView : TargetFragment<Element>(), DetailFragment, StateCheck {

    /**
     * Keyed by this class, so restoreState and saveState use the same presenter entry.
     */
    private val presenterHolder = PresenterHolder<DetailPresenter>(javaClass)
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: ListAdapter
    private var progressView: View? = null
    private var errorView: View? = null
    private var errorTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before restoreState so a restored presenter can be made. The
        // cast throws if the fragment's element is not a NetworkElement.
        presenterHolder.setFactory { DetailPresenter(element as NetworkElement) }
        presenterHolder.restoreState(savedInstanceState)
    }

    fun getPresenter(): DetailPresenter = presenterHolder.presenter

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.pb_loading)
        errorView = view.findViewById(R.id.vg_error)
        errorTextView = view.findViewById(R.id.tv_error)
        // Shows the loading state before asking the presenter to retry, so the error view is
        // hidden during the new request.
        view.findViewById<View>(R.id.btn_retry)!!.setOnClickListener {
            showPreviewLoading()
            getPresenter().retry()
        }
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView = recycler
        recycler.layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter(activity)
        recycler.adapter = adapter
        // Attaching before start() means the presenter's first callbacks already reach this
        // fragment and its views.
        presenterHolder.attach(this)
        getPresenter().start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenterHolder.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed with the view. recyclerView is set to null so that
        // showElements ignores any rows arriving after this.
        presenterHolder.destroy()
        recyclerView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterHolder.detach(this)
    }

    override fun showPreviewLoading() {
        progressView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    override fun setList(list: GlobalList) {
        showElements(list.elements)
    }

    override fun setApp(app: AppElement) {
        // Only the toolbar title changes; the rows come through setList or showElements.
        usableToolbarProvider?.toolbar?.setTitle(app.name)
    }

    override fun getPreviewView(): View? = view

    override fun hideLoading() {
        progressView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    override fun showError(e: Exception) {
        progressView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        errorTextView?.text = ErrorUtils.getErrorMessage(e)
    }

    /** Back goes to the description open over the page (it closes itself) before the activity. */
    override fun isActive(): Boolean = childFragmentManager.fragments.any { it is StateCheck && it.isVisible && it.isActive }

    override fun showDescription(view: View) {
        // Does nothing until the presenter has a detail. view.top is passed to
        // DescriptionFragment.show2.
        getPresenter().getDetail()?.let { DescriptionFragment.show2(this, it, view.top) }
    }

    override fun showElements(list: MutableList<Element>) {
        // Returns early when the view is gone, since adapter would otherwise be filled with no
        // list to show it.
        if (recyclerView == null) return
        // The whole list is replaced each time rather than changed item by item.
        adapter.clear()
        adapter.addAll(list)
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(param: Element): DetailView {
            // TargetFragment.newInstance attaches param to the fragment, and onCreate later reads
            // it back as the element for the presenter.
            return TargetFragment.newInstance(DetailView(), param)
        }
    }
}
