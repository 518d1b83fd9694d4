/*
 * Loads the detail for one NetworkElement, hands it to the attached view, and closes the view on
 * error.
 */
package ir.quavilin.peltetia.app.appwidget.main.detail

import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.base.BasePresenter
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel
import ir.quavilin.peltetia.universe.detail.Detail

class WidgetAppDetailPresenter(
        val target: NetworkElement,
        val permissionViewModel: RequestPermissionViewModel?
) : BasePresenter<WidgetAppDetailContract.View>(), WidgetAppDetailContract.Presenter {

    /**
     * Assigned only in loadAppDetails, so calling cancelLoading before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var operation: WidgetAppDetailOperation

    /**
     * Stays null until a load succeeds.
     */
    var appDetail: Detail? = null

    /**
     * Each call starts a new operation and replaces the stored reference; on error, a non-null
     * message is shown before the view closes.
     */
    override fun loadAppDetails() {
        operation = WidgetAppDetailOperation.start(
                "wdgt_dlg",
                target,
                onAppDetailLoaded = { appDetail ->
                    this.appDetail = appDetail
                    view?.bindView(appDetail)
                }, onAppDetailError = { msg, _ ->
            msg?.also { view?.showMessage(it) }
            view?.close()
        })
    }

    override fun cancelLoading() {
        operation.cancel()
    }

    companion object
}
