/*
 * Handles the result of a payment flow for an app download, as a function that takes a
 * PaymentResult. On success it stores the paid app in the shared result reference. If that app is
 * a different object from the current download's app, it restarts the download with the paid
 * copy's URL, token, size and hash, then reports success. On failure it shows the message in a
 * dialog when there is one and refreshes the shared state holder from the downloader. On cancel it
 * only refreshes the state.
 */
package ir.quavilin.peltetia.appr.common.download

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.Ia
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.billingr.pay.PaymentCancel
import ir.quavilin.peltetia.billingr.pay.PaymentFailure
import ir.quavilin.peltetia.billingr.pay.PaymentResult
import ir.quavilin.peltetia.billingr.pay.PaymentSuccess
import ir.quavilin.peltetia.core.dialog.MessageDialog
import kotlin.jvm.internal.Ref

internal class AppDownloaderDoDownload1(private val downloader: AppDownloader,val result:Ref.ObjectRef<App.Basic>) : (PaymentResult) -> Unit {

        fun handleResult(paymentResult: PaymentResult) {
            if (paymentResult is PaymentSuccess) {
                result.element = paymentResult.getApp()
                // identity check: restart only when the paid copy is a different object
                if (downloader.getDownloadInfo()!!.app !== result.element) {
                    // Download info must be non-null here. The request is rebuilt, and only the
                    // app details are replaced with the paid copy's.
                    downloader.startDownload(downloader.getDownloadInfo()!!.request.withInfo(
                            downloader.getDownloadInfo()!!.app.toBuilder()
                                    .details(result.element.downloadUrl(), result.element.downloadToken(),
                                            (result.element).downloadSize(), result.element.downloadHash())
                                    .build()).download())
                }
                downloader.onSuccess()
            } else if (paymentResult is PaymentFailure) {
                if (paymentResult.message != null) {
                    MessageDialog.newInstance(null, Ia.context().getString(R.string.ok),
                            null).show(paymentResult.message)
                }
                AppDownloader.stateHolder.update(downloader.stateOf())
                val error = paymentResult.exception
                if (error != null) {
                    error.printStackTrace()
                }
            } else if (paymentResult is PaymentCancel) {
                AppDownloader.stateHolder.update(downloader.stateOf())
            }
        }

        override fun invoke(p1: PaymentResult) = handleResult(p1)
    }
