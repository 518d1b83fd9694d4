/*
 * Turns a comment-list response into the list shown on screen. Requests for each page URL are
 * built and parsed as Element. On success, the elements are copied, a rates summary is put first
 * when the response carries rates, and the rebuilt list goes to the view before the base class
 * handles it.
 */
package ir.quavilin.peltetia.universe.comment.list

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.universe.detail.ratesinfo.RatesInfoView
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.ListFragment
import ir.quavilin.peltetia.universe.global.list.ListPresenter2

class CommentListPresenter(firstPageUrl: String) : ListPresenter2<ListFragment<GlobalList>, GlobalList>(firstPageUrl) {


    override fun getSword(url: String): Sword<*> {
        return Sword.fromRequestBuilder(Urls.getRequestBuilder(url), Element::class.java, this).build()
    }

    override fun onSuccess(response: GlobalList?) {
        val list = response as CommentList?
        var items: MutableList<Element>? = list!!.elements
        if (items != null)
        // Copying lets the rates item be inserted without changing the response's own element
        // list.
        items = ArrayList(items)

        if (list.rates != null && items != null) {
            val rates = RatesInfoView.Rates.fromSource(list.rates).build()
            items.add(0, rates)
        }
        val newList = list.builder().setElements(items).build() as CommentList?

        val view = view as CommentListView?
        if (newList == null)
            return
        // With no attached view, the rebuilt list is neither shown nor passed to the base class.
        if (view != null) {
            view.showComments(newList)
            super.onSuccess(newList)
        }
    }
}
