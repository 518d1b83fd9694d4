package ir.quavilin.peltetia.appr.common.download

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.fordandroid.DownloadService
import com.peltetia.lib.smartloading.dialog.LoadingDialog
import com.peltetia.lib.smartutils.CommonUtils
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.common.Compatibility
import ir.quavilin.peltetia.appr.common.RemoteFile
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.AppPurchaseModel
import ir.quavilin.peltetia.billingr.status.StatusOperationDialog
import ir.quavilin.peltetia.core.dialog.MessageDialog
import ir.quavilin.peltetia.core.dialog2.AppNotCompatibleDialog
import ir.quavilin.peltetia.core.dialog2.NoExternalStorageDialog
import ir.quavilin.peltetia.core.dialog2.NoSpaceOnStorageDialog
import ir.quavilin.peltetia.core.ui.loading.LoadingHelper
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Request

/**
 * Drives one app download from a DownloadRequest: it checks compatibility and free space, asks for
 * a purchase or fetches file data from the server when needed, then hands the app to FordManager.
 * The request is replaced as purchase or server data fills in the app's files.
 */
class AppDownloader(private var request: DownloadRequest?) {

    /**
     * A random UUID for each instance; it keys this downloader in the shared registry and also
     * identifies the loading dialog events posted for it.
     */
    private val token: String = UUID.randomUUID().toString()

    /**
     * The registry is shared by every instance. An entry stays until remove is called with the
     * same token, so each finished, failed or canceled path below calls remove.
     */
    companion object {
        private val TAG = "AppDownloader "

        // downloaders waiting for a dialog or a server answer, looked up by their token
        private val downloaderMap = HashMap<String, AppDownloader>()

        fun put(token: String, downloader: AppDownloader) {
            downloaderMap[token] = downloader
        }

        @JvmStatic
        operator fun get(token: String): AppDownloader? {
            return downloaderMap[token]
        }

        fun remove(token: String) {
            downloaderMap.remove(token)
        }
    }

    /**
     * Restarts the flow at doDownload, skipping the data question that download() asked.
     */
    fun onUserConfirmedDownloadData() {
        doDownload()
    }

    /**
     * Only drops the registry entry; no download or dialog follows.
     */
    fun onUserCanceledDownloadData() {
        remove(token)
    }

    fun onDialogCanceled() {
        remove(token)
    }

    /**
     * Entry point. It shows the data-download question when the app has additional data, the
     * download is not silent and AppUtils says to ask. Without that question, a missing external
     * storage stops the flow.
     */
    fun download() {
        val app = request!!.app

        val compatibility = app.compatibility!!

        if (!compatibility.compatible) {
            AppNotCompatibleDialog.showAppNotCompatible(app.compatibility!!.getMessage())
            return
        }

        if (app.additionalData != null) {
            if (app.additionalData!!.isNotEmpty()) {
                if (!request!!.isSilentDownload()) {
                    if (app.additionalData!!.size > 0) {
                        if (AppUtils.shouldAskDownloadData()) {
                            put(token, this)
                            AskDownloadDataDialog.show(token)
                            return
                        } else if (!CommonUtils.isExternalStorageMounted()) {
                            NoExternalStorageDialog.showNoExternalStorage(true)
                            return
                        }
                    }
                }
            }
        }
        // Registering before doDownload keeps the instance reachable through the token until
        // doDownload or a later callback removes it.
        put(token, this)
        doDownload()
    }

    /**
     * Every branch calls itself again after new data arrives, whether from a purchase or from the
     * server, so the compatibility and space checks are repeated on the updated app.
     */
    private fun doDownload() {
        val request = request
                ?: throw IllegalArgumentException("request in AppDownloader.doDownload is null")

        val app = request.app

        val compatibility = app.compatibility!!

        if (!compatibility.compatible) {
            AppNotCompatibleDialog.showAppNotCompatible(app.compatibility!!.getMessage())
            remove(token)
            return
        }

        // Example: with a downloadSize of 50 MB and 40 MB usable in the Ford download folder, the
        // no-space dialog is shown and the entry is dropped.
        var spaceRequired: Long = app.downloadSize

        val ford = FordManager.getInstance()
        val destFolder = ford.settings.downloadFolder
        if (spaceRequired > destFolder.usableSpace) {
            NoSpaceOnStorageDialog.showNoSpaceDialog()
            remove(token)
            return
        }

        // The app is saved to the repository before the Ford item is queued. This is the only
        // branch that actually starts a transfer.
        if (app.hasDownloadableFile()) {
            AppManager.get().repository.addOrUpdate(app)
            val manager = FordManager.getInstance()
            manager.download(app.toFordItem(request.policy, request.isSilentDownload))
            remove(token)

        } else if (app.offer == null) {
            throw IllegalArgumentException("app.offer in AppDownloader.doDownload is null")
        } else if (!app.offer!!.isFree()) {
            // the app has to be bought before its files can be downloaded
            val subject = SingleSubject.create<PayResultModel>()
            // The purchase dialog reports its result through the subject. The entry stays
            // registered until that result arrives.
            StatusOperationDialog.open(purchase = AppPurchaseModel(app), subject = subject)
            // A subject error is rethrown from inside the subscriber, not handled here.
            subject.subscribeBy(onError = { throw it }) {
                when (it) {
                    is PayResultModel.AppSuccess -> {
                        val purchasedApp = it.app
                        // This is a reference comparison. When the purchase gives back a different
                        // app object, only its apk, patch, additional data and compatibility are
                        // copied onto the current app, and the request is rebuilt around it.
                        if (this@AppDownloader.request!!.app !== purchasedApp) {
                            val newApp = this@AppDownloader.request!!.app.toBuilder()
                                    .setFiles(purchasedApp.apk, purchasedApp.patch,
                                            purchasedApp.additionalData, purchasedApp.compatibility)
                                    .build()
                            this@AppDownloader.request = this@AppDownloader.request!!.toBuilder().setApp(newApp).build()
                        }

                        doDownload()
                    }
                    is PayResultModel.Failed -> {
                        if (it.errorMessage != null) {
                            // A message dialog with only an OK button is shown, and only when the
                            // failure carries a message.
                            MessageDialog.showMessage(null, AppContext.instance.getString(R.string.ok), null)
                                    .setMessage(it.errorMessage)
                        }
                        remove(token)
                        it.e?.printStackTrace()
                    }
                    is PayResultModel.Canceled -> remove(token)
                    else -> {}
                }
            }

        } else {
            // This branch is reached for a free offer whose app still has no downloadable file, so
            // the file data is fetched from the server.
            getAndDownloadDataFromServer()
        }

    }

    private fun getAndDownloadDataFromServer() {
        // The loading dialog uses the same token as the registry, so the DISMISS and MESSAGE
        // events in DataResponseListener reach this dialog.
        LoadingHelper.showLoading(token)
        val request = request!!
        val url = Toc.getDataUrl()
        val builder = Urls.newUrl(url)
        builder.addQueryParameter("id", request.app.id)
        val versionCode = AppUtils.getInstalledVersionCode(request.app.id)
        // The installed version goes into the query only when it is above zero. For example, 0
        // means it is left out.
        if (versionCode > 0) {
            builder.addQueryParameter("app_version_code", versionCode.toString())
        }

        // The request is a POST with an empty form body. The id and version travel in the URL
        // query.
        val forCache = Request.Builder()
                .url(builder.build())
                .post(FormBody.Builder().build())
                .build()

        Sword.fromRequest(forCache, DataResponse::class.java, DataResponseListener()).build().execute()
    }


    /**
     * This listener handles the server reply. On success it merges the file data into the request
     * and re-enters doDownload; on failure it unregisters and turns the loading dialog into an
     * error message.
     */
    private inner class DataResponseListener : SwordCallback<DataResponse> {
        override fun onSuccess(response: DataResponse?) {
            if (response == null) {
                onError(Exception("server gave no result"))
                return
            }
            val request = request!!
            // The returned additional-data array becomes a list, or stays null when the array is
            // missing.
            this@AppDownloader.request = request.toBuilder()
                    .setApp(request.app.toBuilder()
                            .setFiles(response.apk, response.patch,
                                    if (response.additionalData == null) null else Arrays.asList(*response.additionalData!!),
                                    response.compatibility)
                            .build())
                    .build()

            // Data that still has no downloadable file is treated as an error, which prevents
            // doDownload from reaching its free-offer branch again and looping.
            if (this@AppDownloader.request!!.app.hasDownloadableFile()) {
                DownloadService.start(AppContext.instance)
                doDownload()
                // The dismiss event is posted only after doDownload has run, so the loader stays
                // up through that call's dialogs.
                LoadingDialog.LoadingEvent.post(LoadingDialog.LoadingEvent.Event.DISMISS, token, null)
            } else {
                onError(Exception("got invalid data from server"))
            }
        }

        override fun onError(e: Exception) {
            Log.e(TAG, "onFailure: ", e)
            remove(token)
            LoadingDialog.LoadingEvent.post(LoadingDialog.LoadingEvent.Event.MESSAGE, token,
                    LoadingDialog.MessageInfo(ErrorUtils.getErrorMessage(e), AppContext.instance.getString(R.string.ok)))
        }
    }

    /**
     * These are the server fields mapped by Gson through the short JSON keys. Any key missing from
     * the reply leaves its field null.
     */
    private inner class DataResponse {
        @SerializedName("ap")
        internal var apk: RemoteFile? = null

        @SerializedName("pa")
        internal var patch: RemoteFile? = null

        @SerializedName("ad")
        internal var additionalData: Array<RemoteFile>? = null

        @SerializedName("cp")
        internal var compatibility: Compatibility? = null
    }


}
