/*
 * Defines the view and presenter pair for a detail dialog: the presenter loads or cancels the
 * detail, and the view binds it or closes.
 */
package ir.quavilin.peltetia.app.appwidget.main.detail

import ir.quavilin.peltetia.base.BaseIaPresenter
import ir.quavilin.peltetia.base.BaseIaView
import ir.quavilin.peltetia.universe.detail.Detail

interface WidgetAppDetailContract {

    interface View : BaseIaView {

        fun bindView(data: Detail?)
        fun close()

    }

    interface Presenter : BaseIaPresenter<View> {

        fun loadAppDetails()
        fun cancelLoading()

    }

}
