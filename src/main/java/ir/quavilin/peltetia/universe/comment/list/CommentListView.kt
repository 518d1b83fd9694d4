/*
 * A ListFragment whose presenter is a CommentListPresenter for the target element's url and whose
 * adapter returns null past the last row. showComments keeps the latest CommentList and, when that
 * list has a page name, sets it as the toolbar title.
 */
package ir.quavilin.peltetia.universe.comment.list

import com.peltetia.lib.universe.adapter.ListAdapter
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListFragment

/**
 * An app's comments page: the pages of comments from the element's url, the app's rates above
 * them.
 */
class CommentListView : ListFragment<GlobalList>() {

    /** The last page received, with the user's own comment and the page's name. */
    var commentList: CommentList? = null
        private set

    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return CommentListPresenter(target.url)
    }

    /** CommentView reads the row after each comment; past the last row there is none (null). */
    override fun newAdapter(): ListAdapter = object : ListAdapter(activity) {
        // getOrNull turns an out-of-range position, past the end or negative, into null instead of
        // throwing.
        override fun getElement(position: Int): Element? = elements.getOrNull(position)
    }

    fun showComments(list: CommentList) {
        commentList = list
        // A null pageName or a missing toolbar provider or toolbar leaves the title as it was.
        list.pageName?.let { usableToolbarProvider?.toolbar?.setTitle(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(param: Element): CommentListView {
            return TargetFragment.newInstance(CommentListView(), param)
        }
    }
}
