/*
 * Lists what DetailPresenter calls on the page that shows an app: loading and error states, the
 * app, the rows to show and the description. getPreviewView may return null.
 */
package ir.quavilin.peltetia.universe.detail

import android.view.View
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import ir.quavilin.peltetia.universe.global.list.GlobalList

/**
 * What DetailPresenter asks of the page that shows an app's detail.
 */
interface DetailFragment {
    fun showPreviewLoading()

    fun setList(list: GlobalList)

    fun setApp(app: AppElement)

    fun getPreviewView(): View?

    fun hideLoading()

    fun showError(e: Exception)

    fun showDescription(view: View)

    fun showElements(list: MutableList<Element>)
}
