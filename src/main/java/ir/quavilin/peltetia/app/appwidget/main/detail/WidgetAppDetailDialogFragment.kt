/*
 * Shows a dialog summarizing one app taken from the NetworkElement stored under "meta" in the
 * arguments, and lets the user download, update, run, enable, pause, resume or install it.
 * onCreateDialog builds the presenter and looks up the views, and the presenter reports the loaded
 * Detail back through bindView. bindView wires the click handlers and subscribes one
 * ChangeListener to both install events and the app's download-job progress. bindApp then picks a
 * job-driven rendering (bindJob) or an installed-package rendering (bindDownload), and each
 * installs a click listener for the state it rendered. Dismissing or cancelling also finishes the
 * host activity, and onDestroy releases the listener, the subscription and the presenter's
 * loading.
 */
package ir.quavilin.peltetia.app.appwidget.main.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.policy.AlwaysAllowPolicy
import com.peltetia.lib.ford.progress.DownloadProgress
import com.peltetia.lib.ford.progress.Subscription
import com.peltetia.lib.ford.progress.state.ProgressState
import com.peltetia.lib.fordandroid.progress.MainThreadProgressListener
import com.peltetia.lib.smartloading.ProgressWheel
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.universe.core.binding.creator.IntentCreator
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.appmanager.dialog.DialogManager
import ir.quavilin.peltetia.appmanager.receiver.AppChangeReceiver
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.AppUtils
import ir.quavilin.peltetia.appr.common.RemoteFile
import ir.quavilin.peltetia.appr.ui.updates.UpdateAllView
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.common.Permissions
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.core.badge.BadgeCounter
import ir.quavilin.peltetia.core.util.DownloadFinishedListener
import ir.quavilin.peltetia.universe.detail.Detail
import ir.quavilin.peltetia.universe.detail.DetailTarget
import ir.quavilin.peltetia.universe.download.AppDownloader
import ir.quavilin.peltetia.universe.download.NotCompatibleDialogFragment
import ir.quavilin.peltetia.universe.global.app.app.AppElement

open class WidgetAppDetailDialogFragment : DialogFragment(), WidgetAppDetailContract.View {

    /**
     * Assigned in onCreateDialog only when a "meta" argument is present; onCreateDialog and
     * onDestroy both read it afterwards.
     */
    open lateinit var presenter: WidgetAppDetailContract.Presenter
    private var appContentView: RelativeLayout? = null
    private var target: NetworkElement? = null
    private var appIcon: ImageView? = null
    private var closePopup: ImageView? = null
    private var appTitle: TextView? = null
    private var appDeveloper: TextView? = null
    private var appDescription: TextView? = null
    private var appDownloadBtn: TextView? = null
    private var downloadProgressBar: ProgressBar? = null
    private var progressLoading: ProgressWheel? = null
    private var contentView: ViewGroup? = null
    /**
     * Progress subscription for the job of the app currently shown; bindView and onDestroy cancel
     * it, so at most one is kept by this fragment.
     */
    var downloadProgressSubscription: Subscription? = null
    /**
     * The single listener this fragment has registered with AppChangeReceiver; bindView
     * unregisters the old one before creating a new one.
     */
    private var changeListener: ChangeListener? = null
    var permissionViewModel: RequestPermissionViewModel? = null
        get() {
            // Fetched lazily on first read from the view model store owner of the fragment's
            // context, then cached in the backing field so later reads return the same instance.
            if (field == null) {
                field = CommonUtils.getViewModelStoreOwner(context).get(RequestPermissionViewModel::class.java)
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets back presses and outside taps cancel the dialog, which routes through onCancel to
        // close and so also finishes the activity.
        isCancelable = true
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // Read under the same "meta" key that fillInstance writes.
        target = arguments?.getParcelable("meta")
        target?.let {
            presenter = WidgetAppDetailPresenter(it, permissionViewModel)
            presenter.attach(this)
        }
        val inflater = LayoutInflater.from(context)
        val chooserView = inflater.inflate(R.layout.dialog_fragment_app_detail, null)
        alertDialogBuilder.setView(chooserView)
        val dialog = alertDialogBuilder.create()
        // The presenter delivers its result through bindView, which touches the view fields below
        // only through safe calls.
        presenter.loadAppDetails()
        contentView = chooserView.findViewById(R.id.app_content_view)
        // Holds the same view as contentView; one is used for visibility, the other for the click
        // handler.
        appContentView = chooserView.findViewById(R.id.app_content_view)
        appIcon = chooserView.findViewById(R.id.app_icon)
        closePopup = chooserView.findViewById(R.id.close_popup)
        appTitle = chooserView.findViewById(R.id.app_title)
        appDeveloper = chooserView.findViewById(R.id.app_developer)
        appDescription = chooserView.findViewById(R.id.app_description)
        downloadProgressBar = chooserView.findViewById(R.id.pb_progress)
        // setOnClickListener in bindView makes the description clickable again once details are
        // bound.
        appDescription?.isClickable = false
        appDownloadBtn = chooserView.findViewById(R.id.app_download_btn)
        progressLoading = chooserView.findViewById(R.id.loading)
        // A transparent window background leaves only the inflated layout's own drawables visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        close()
    }

    override fun close() {
        // Any exception from dismiss is swallowed so the host activity is still finished;
        // onDismiss calling close means dismiss can be reached twice.
        try {
            dismiss()
        } catch (ignored: Exception) {
        }
        activity?.finish()
    }

    override fun showMessage(message: String) {
        CommonUtils.makeToast(AppContext.get(), message).show()
    }

    override fun onCancel(di: DialogInterface?) {
        super.onCancel(di)
        close()
    }

    /**
     * A null detail leaves the loading indicator showing and binds nothing.
     */
    override fun bindView(appDetail: Detail?) {
        appDetail?.let { it ->
            progressLoading?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
            appTitle?.text = it.name
            appDeveloper?.text = it.developer?.name
            appDescription?.text = it.motto?.motto
            displayImage(Urls.getUrl(it.icon?.url), appIcon)
            appContentView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    goToAppDetailInIA(it)
                }
            })

            // Finishes the activity behind the clicked view's context when it is an Activity,
            // without going through close.
            closePopup?.setOnClickListener { view -> (view.context as? Activity)?.finish() }
            appDescription?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    goToAppDetailInIA(it)
                }
            })

            // Releasing the previous listener and subscription first keeps repeated bindView calls
            // from leaving stale callbacks that would rebind the button.
            if (changeListener != null)
                AppChangeReceiver.unregisterListener(changeListener!!)
            downloadProgressSubscription?.cancel()
            // bindView requires the Detail to be an AppElement; any other type throws
            // ClassCastException here.
            val app = it as AppElement
            changeListener = ChangeListener(app)
            AppChangeReceiver.registerListener(changeListener)
            // The job id is derived from package name and version code, so only progress for this
            // exact version reaches changeListener.
            downloadProgressSubscription = FordManager.getInstance().progressTracker.subscribeTo(AppUtils.getJobId(it.packageName, it.versionCode), changeListener)
            bindApp(app)
        }
    }

    /**
     * Builds a DetailTarget from the detail's NetworkElement id, url and title, asks its atom for
     * the "intent" creator, starts the resulting activity and closes the dialog; nothing happens
     * when the fragment has no context.
     */
    open fun goToAppDetailInIA(appDetail: Detail) {
        val networkElement = appDetail.target as NetworkElement
        val navTarget = DetailTarget.builder().setId(networkElement.id).setUrl(networkElement.url).setTitle(networkElement.title).setApp(appDetail as AppElement).build()
        val context = context
        context?.let {
            val result = navTarget.atom.getCreator<IntentBinding>("intent")
            val intent = result.create(IntentCreator.Param(it, navTarget as Element))
            startActivity(intent as Intent)
            close()
        }
    }

    private fun bindApp(app: AppElement) {
        // A null job means no download exists for this version code, so the button reflects the
        // installed package instead.
        val job = AppUtils.getJob(app.path, app.versionCode)
        if (job == null) {
            bindDownload(app)
        } else {
            bindJob(job)
        }
    }

    private fun bindDownload(appDetail: AppElement) {
        // Four outcomes: not installed; installed but disabled; installed and enabled with a lower
        // version code (installed 10, offered 12 gives the update label); installed at the same or
        // higher version.
        val packageInfo = AppUtils.getPackageInfo2(appDetail.path)
        if (packageInfo != null) {
            val applicationInfo = packageInfo.applicationInfo
            if (AppUtils.isEnabled(applicationInfo)) {
                if (appDetail.versionCode > packageInfo.versionCode) {
                    downloadProgressBar?.visibility = View.GONE
                    appDownloadBtn?.text = "\u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc"
                } else {
                    downloadProgressBar?.visibility = View.GONE
                    appDownloadBtn?.text = "\u0627\u062c\u0631\u0627"
                }
            } else {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644"
            }
        } else {
            downloadProgressBar?.visibility = View.GONE
            appDownloadBtn?.text = "\u062f\u0631\u06cc\u0627\u0641\u062a"
        }
        // The listener re-checks the package at click time rather than trusting the label rendered
        // here.
        appDownloadBtn?.setOnClickListener(AppPositiveClickListener(appDetail))
    }


    /**
     * Mirrors bindDownload's branches but also consults the local repository entry, so a blocked
     * app is treated like a disabled one.
     */
    protected inner class AppPositiveClickListener(val app: AppElement) : View.OnClickListener {
        override fun onClick(v: View) {
            val packageInfo = AppUtils.getPackageInfo2(app.path)
            if (packageInfo == null) {
                permissionCheckAndDownload {
                    download()
                }
            } else {
                val context = v.context
                val repository = AppManager.get().repository
                val existsApp = repository.findById(app.path)
                // Enabled and not blocked: a higher offered version code downloads, otherwise the
                // installed app is launched.
                if (packageInfo.applicationInfo.enabled && AppUtils.isNotBlocked(existsApp)) {
                    if (app.versionCode > packageInfo.versionCode) {
                        permissionCheckAndDownload {
                            download()
                        }
                    } else {
                        AppUtils.runApp(context, app.path)
                    }
                } else {
                    // Enabled but blocked clears the repository state; disabled opens the system
                    // settings page; bindApp then re-renders the button.
                    if (packageInfo.applicationInfo.enabled) {
                        enable(existsApp)
                    } else {
                        enable(context, app.path)
                    }
                    bindApp(app)
                }
            }
            // Refreshes the update-all view after every click, whichever branch ran.
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll())
        }

        private fun download() {
            // featured is a nullable Boolean, so only an explicit true takes the AppDownloader
            // path using apkDiff.
            if (app.featured != null && app.featured!!) {
                val appDownloader = AppDownloader(app.apkDiff, object : AppDownloader.DownloadCallback {
                    override fun onFile(apk: RemoteFile) {
                        // AppDownloader answers either with a file to fetch, checked for
                        // permission again, or with a message shown in
                        // NotCompatibleDialogFragment.
                        permissionCheckAndDownload {
                            AppUtils.fromAppViewAfterCompatibilityCheck(app, apk).download()
                        }
                    }

                    override fun onMessage(message: String) {
                        NotCompatibleDialogFragment.show(message)
                    }
                })
                appDownloader.download()
            } else {
                permissionCheckAndDownload {
                    AppUtils.fromAppElement(app).download()
                }
            }
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll())
        }

        // Opens the system settings page of the given package
        private fun enable(context: Context, packageName: String?) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // packageName must be non-null; the assertion throws otherwise.
            val uri = Uri.parse("package:" + packageName!!)
            intent.data = uri
            context.startActivity(intent)
        }

        private fun enable(app: App?) {
            // Without a repository entry there is no state to clear.
            if (app == null) return
            app.removeState(AppState.UNINSTALLED)
            AppManager.get().repository.update(app)
            // The badge count is refreshed because the repository entry changed.
            BadgeCounter.refresh()
        }
    }

    /**
     * Bars for typeIds 1 and 2 become indeterminate without changing visibility, 3 shows a
     * percentage, 8 shows an indeterminate bar, and 4, 5, 6, 7 and 9 hide it; other ids only
     * rebind the listener.
     */
    protected fun bindJob(job: FordJob) {
        // Download state type ids
        when (job.progress.state.typeId) {
            1, 2 -> {
                downloadProgressBar?.isIndeterminate = true
                appDownloadBtn?.text = "\u062a\u0648\u0642\u0641"
            }
            3 -> {
                updateProgress(job)
                appDownloadBtn?.text = "\u062a\u0648\u0642\u0641"
            }
            4 -> {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u0627\u062f\u0627\u0645\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a"
            }
            5 -> {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f"
            }
            6, 9 -> {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u0646\u0635\u0628"
            }
            8 -> {
                downloadProgressBar?.visibility = View.VISIBLE
                downloadProgressBar?.isIndeterminate = true
                appDownloadBtn?.text = "\u062f\u0631 \u062d\u0627\u0644 \u0646\u0635\u0628"
            }
            7 -> {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u062f\u0631\u06cc\u0627\u0641\u062a"
            }
        }
        // The listener keeps this job and reads its state again on click, so its action follows
        // the job's state at click time.
        appDownloadBtn?.setOnClickListener(DownloadPositiveClickListener(job))
    }

    private fun permissionCheckAndDownload(onGrant: () -> Unit) {
        // 365 is passed unchanged as the request code; both callback arguments are ignored and
        // onGrant runs.
        CommonUtils.checkPermissionAndCallback(context, permissionViewModel, Permissions.downloadPermissions, 365) { _, _ -> onGrant() }
    }

    /**
     * Click mapping by typeId: 1 pauses unless the policy forbids downloading, in which case it
     * forces the download; 2 and 3 pause; 4 and 5 resume; 6, 7 and 9 install; other ids only
     * refresh the update-all view.
     */
    protected inner class DownloadPositiveClickListener(private val job: FordJob) : View.OnClickListener {
        override fun onClick(v: View) {
            when (job.progress.state.typeId) {
                1 -> {
                    if (!job.policy.isAllowed) {
                        forceDownload()
                        return
                    }
                    pause(job)
                }
                2, 3 -> pause(job)
                4, 5 -> resume()
                6, 7, 9 -> install()
            }
            UpdateAllView.setUpdateState(DialogManager.isUpdatingAll())
        }

        // Lets the pending job start regardless of its download policy
        private fun forceDownload() {
            // Re-attaches the job to the download repository with AlwaysAllowPolicy before
            // resuming it.
            job.attachTo(FordManager.getInstance().repository, AlwaysAllowPolicy())
            resume()
        }

        private fun resume() {
            // The package name is recovered from the job id, and the repository must hold an entry
            // for it, since the callback dereferences it with !!.
            val existsApp = AppManager.get().repository.findById(AppUtils.getPackageNameFromJobId(job.jobId))
            permissionCheckAndDownload {
                existsApp!!.download()
            }
        }

        private fun install() {
            // A completed job is handed to DownloadFinishedListener for installation; an
            // incomplete one is restarted through FordManager.
            if (job.isComplete) {
                DownloadFinishedListener.instance.downloadCompleted(job)
            } else {
                FordManager.getInstance().download(job)
            }
        }
    }

    protected fun pause(job: FordJob) {
        FordManager.getInstance().pause(job)
    }

    /**
     * A null job shows an indeterminate bar and skips the percentage calculation.
     */
    protected fun updateProgress(job: FordJob?) {
        downloadProgressBar?.visibility = View.VISIBLE
        if (job == null) {
            downloadProgressBar?.isIndeterminate = true
            return
        }
        // Percentage is 100 × downloaded / total, converted to Int; 512 of 2048 bytes gives 51200
        // / 2048 = 25.
        val totalSize = (100 * job.downloadedSize / job.totalSize).toInt()
        downloadProgressBar?.isIndeterminate = false
        downloadProgressBar?.max = 100
        downloadProgressBar?.progress = totalSize
        // At 100 percent or more the bar turns indeterminate, so a finished transfer shows
        // activity instead of a full bar.
        if(totalSize >= 100){
            downloadProgressBar?.isIndeterminate = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and nulling the listener plus cancelling the subscription stop callbacks
        // into views that are being destroyed.
        if (changeListener != null)
            AppChangeReceiver.unregisterListener(changeListener!!)
        changeListener = null
        downloadProgressSubscription?.cancel()
        presenter.cancelLoading()
    }

    /**
     * One object serves as both the install-event listener and the progress listener for the app
     * it was created with.
     */
    internal inner class ChangeListener(private val app: AppElement) : AppChangeReceiver.AppChangeListener, MainThreadProgressListener {

        override fun onAppInstalled(app: App) {
            // Install events for other packages are ignored by comparing this listener's app path
            // with the event's package name.
            if (this@ChangeListener.app.path == app.packageName) {
                downloadProgressBar?.visibility = View.GONE
                appDownloadBtn?.text = "\u0627\u062c\u0631\u0627"
            }
        }

        override fun onAppUninstalled(app: App) {
        }

        override fun onAppEnableOrDisabled(app: App) {

        }

        override fun onProgress(progress: DownloadProgress?, newState: ProgressState?) {
            if (progress == null) {
                return
            }
            val state = progress.state
            // Failed states and updates without a job leave the button as last rendered; otherwise
            // bindJob redraws it from the job's current state.
            val job = if (ProgressState.isFailed(state)) null else progress.job
            if (job != null) {
                bindJob(job)
            }
        }
    }

    companion object {

        /**
         * Stores key and meta in the dialog's arguments, creating the bundle if needed, and
         * returns the same dialog.
         */
        fun fillInstance(dialog: WidgetAppDetailDialogFragment, key: String, meta: NetworkElement): WidgetAppDetailDialogFragment {
            BundleUtils.getOrCreateArguments(dialog).putString("key", key)
            BundleUtils.getOrCreateArguments(dialog).putParcelable("meta", meta)
            return dialog
        }

        fun close(key: String) {
            // Delegates to ReplaceCommand.popTo with the same key passed in.
            ReplaceCommand.popTo(key)
        }
    }
}
