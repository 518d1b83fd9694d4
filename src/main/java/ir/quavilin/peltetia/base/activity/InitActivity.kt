/*
 * Startup screen that decides where the app opens. onCreate sets the locale, starts the download
 * and root-install services, then start() shows a delayed spinner, reschedules pending bundling
 * jobs and either routes at once or waits on CheckHandler. The result of that wait arrives through
 * the SwordCallback methods: success routes to the main page, and failure leaves the activity open
 * with an error message. The paused and pendingGoActivity flags hold a success that comes in while
 * the activity is in the background until the next onResume. Routing picks the introduction on
 * first run, or otherwise a home intent, then finishes this activity.
 */
package ir.quavilin.peltetia.base.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.evernote.android.job.JobManager
import com.peltetia.lib.fordandroid.DownloadService
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.smartutils.CommonUtils as NetworkUtils
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.core.binding.creator.IntentCreator
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.ElementFlags
import com.peltetia.lib.universe.core.element.common.NetworkElement
import com.peltetia.lib.universe.core.misc.flag.Flag
import com.peltetia.lib.universe.core.misc.flag.Flags
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.introduction.IntroductionActivity
import ir.quavilin.peltetia.app.util.request.CheckHandler
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.appr.common.AppUtils as PackageUtils
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.activity.base.RichTarget
import ir.quavilin.peltetia.base.activity.base.TargetActivity
import ir.quavilin.peltetia.bundling.BundlingJob
import ir.quavilin.peltetia.bundling.BundlingService
import ir.quavilin.peltetia.bundling.used
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.core.service.RootInstallPendingApps
import ir.quavilin.peltetia.core.util.AppUtils
import ir.quavilin.peltetia.core.util.RtmqListener
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable

/**
 * in PelteTia, [InitActivity] is responsible to run commands after app starting.
 * For example pending bundling jobs will be performed in here.
 */
class InitActivity : AppCompatActivity(), SwordCallback<Any?> {

    /**
     * Set in onPause and cleared in onResume; onSuccess reads it so that navigation is never
     * started from the background.
     */
    private var paused: Boolean = false
    /**
     * Set when the check succeeds while paused; onResume consumes it once.
     */
    private var pendingGoActivity: Boolean = false
    /**
     * Set by onError so the delayed spinner does not appear over the error message.
     */
    private var caughtError: Boolean = false

    /**
     * Runs when the instance is constructed, before any lifecycle callback.
     */
    init {
        Log.d(TAG, "InitActivity: ")
        AppUtils.applyOverrideLocale(this)
    }

    override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        AppStorage.getEditor(AppContext.context).putBoolean("UNDER_MAINTENANCE_IS_TOP", false).commit()
        paused = false
        // The flag is reset before routing, so a second resume cannot start the main page again.
        if (pendingGoActivity) {
            pendingGoActivity = false
            startMainPage()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.updateContextLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init)
        // Both services are started before start(), so they run whichever route is taken.
        DownloadService.start(this)
        RootInstallPendingApps.start(this)
        start()
    }

    fun start() {

        // show the loading indicator unless the init check has already failed
        Handler().postDelayed({
            // The check happens when the callback fires 500 ms later, so an error reported in
            // between keeps the spinner hidden.
            if (!caughtError && findViewById<View>(R.id.pb_loading) != null) {
                findViewById<View>(R.id.pb_loading).setVisibility(View.VISIBLE)
            }
        }, 500)

        FirstRunTable.isFirstRun

        // Bundling check
        runPendingBundlingJobs()

        // wait for the check handler when it still has work to do
        val checkHandler = CheckHandler.getInstance()
        // While setup or a request is still needed, the result comes back through onSuccess or
        // onError after reload; otherwise routing happens immediately.
        if (checkHandler.isSetupRequired() || checkHandler.isRequestNeeded()) {
            checkHandler.addCallback(this)
            checkHandler.reload()
        } else {
            startMainPage()
        }
    }

    private fun runPendingBundlingJobs() {
        val bundlingJobs = JobManager.instance().getAllJobRequestsForTag("BundlingJob")
        // With no pending jobs, or no network, the existing requests are left untouched for a
        // later launch.
        if (bundlingJobs.isEmpty()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return
        }
        // Existing requests are cancelled before one fresh BundlingJob is scheduled under this
        // activity's tag.
        for (request in bundlingJobs) {
            JobManager.instance().cancel(request.jobId)
        }
        // TAG is passed as the scheduling tag.
        BundlingJob.scheduleJob(TAG)
    }

    override fun onSuccess(response: Any?) {
        Log.d(TAG, "onResponse() called with: response = [" + SwordConfig.getInstance().getGson().toJson(response) + "]" + " paused=" + paused)
        // A success that arrives while the activity is paused is deferred to onResume instead of
        // starting an activity from the background.
        if (paused) {
            pendingGoActivity = true
        } else {
            startMainPage()
        }
    }

    /**
     * Nothing is retried here and finish is not called, so the user stays on this screen with the
     * message.
     */
    override fun onError(e: Exception) {
        e.printStackTrace()
        Log.e(TAG, "onFailure: ", e)
        caughtError = true
        findViewById<View>(R.id.pb_loading).setVisibility(View.GONE)
        val tvMessage = findViewById<TextView>(R.id.tv_message)
        tvMessage.setVisibility(View.VISIBLE)
        // The fallback text init_failed_message is used when ErrorUtils supplies none.
        tvMessage.text = ErrorUtils.getErrorMessage(e, getString(R.string.init_failed_message))
    }

    /**
     * When bundling is blocked, the introduction and the first-run setup are skipped. In every
     * branch, finish follows, so Back does not return to this screen.
     */
    private fun startMainPage() {
        if ("".contains("_bundle_", true) || AppConfig.isBundleBlocked()) {
            gotHomeActivity()
            checkFirebaseMessageTarget()
        } else {
            // normal action to start app!
            if (FirstRunTable.isFirstRun) {
                gotIntroductionActivity()

                // only on first run: we have to do this job.
                onFirstRun()
            } else {
                gotHomeActivity()
                checkFirebaseMessageTarget()
            }
        }
        finish()
    }

    private fun onFirstRun() {
        FirstRunTable.initInstall(this)
    }


    /**
     * A "data" string in the launch extras is handed to RtmqListener as a command. Its exceptions
     * are caught, so a bad payload still lets startMainPage reach finish.
     */
    private fun checkFirebaseMessageTarget() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            val dataString = bundle.getString("data")
            if (dataString != null) {
                try {
                    RtmqListener.getInstance().onActivityCommand(this, dataString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * Wraps the parent's atom and URL with the RICH_TARGET flag and picks the next target. The
     * parent must be a NetworkElement, or the cast below throws.
     */
    private fun getRichTarget(parent: Element): RichTarget {
        val flag = mutableListOf<Flag>(ElementFlags.RICH_TARGET)
        val flags = Flags.of(flag)
        val target: Element = if (!AppConfig.isBundleBlocked() && !BundlingService.bundlingDialogShowed()) {
            // This branch means bundling is not blocked and the dialog was not shown.
            // gotHomeActivity then calls this only when the GO_TO_TARGET extra is present.
            intent.getParcelableExtra<Element>(GO_TO_TARGET_PARAM)
        } else {
            used()
            // If the bundle package is not installed and the dialog has not been shown, the
            // default install target is used. Otherwise the already-installed target is used.
            if (PackageUtils.getInstalledPackageInfo(this, AppConfig.getBundleInfo().getPackageName()) == null && !BundlingService.bundlingDialogShowed()) {
                AppConfig.getBundleInfo().defaultInstallTarget
            } else {
                if (BundlingService.bundlingDialogShowed()) {
                    // Each time this branch runs after the bundling dialog was shown, it is
                    // counted as one failure.
                    BundlingService.addFailureTimes()
                }
                AppConfig.getBundleInfo().alreadyInstalledTarget
            }
        }
        return RichTarget.builder().setAtom(parent.atom).setUrl((parent as NetworkElement).url).setFlags(flags).setNextTarget(target).build() as RichTarget
    }

    private fun gotHomeActivity() {
        Log.d(TAG, "gotHomeActivity() called")

        val intent = intent
        val intentTarget = intent.dataString

        val intentToGo: Intent
        // An incoming link that is not an PelteTia URL opens directly in TargetActivity; an empty
        // link or an PelteTia URL falls through to the main page.
        if (!TextUtils.isEmpty(intentTarget) && !CommonUtils.isPelteTiaUrl(intentTarget)) {
            // data is non-null here because dataString was not empty.
            intentToGo = TargetActivity.newIntent(this, intent.data!!)
        } else {
            val it = AppConfig.mainPage()
            intentToGo =
                if (intent.hasExtra(GO_TO_TARGET_PARAM) || AppConfig.isBundleBlocked() || BundlingService.bundlingDialogShowed()) {
                    val richTarget = getRichTarget(it)
                    richTarget.atom.getCreator<IntentBinding>("intent")
                            .create(IntentCreator.Param(this, richTarget)).apply {
                                // The same RichTarget also travels as NEXT_TARGET_PARAM for
                                // TargetActivity to read.
                                putExtra(TargetActivity.NEXT_TARGET_PARAM, richTarget)
                            }
                } else {
                    it.atom.getCreator<IntentBinding>("intent").create(IntentCreator.Param(this, it))
                }
        }
        Log.d(TAG, "gotHomeActivity: intent=" + intentToGo.component!!.toString())
        intentToGo.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intentToGo)
    }

    private fun gotIntroductionActivity() {
        Log.d(TAG, "gotIntroduction0000000000Activity() called")
        // The incoming link is forwarded so the introduction can hand it on.
        startActivity(IntroductionActivity.createIntent(this, intent.data))
    }

    companion object {

        const val GO_TO_TARGET_PARAM = "GO_TO_TARGET"

        /**
         * Also serves as the tag under which BundlingJob is rescheduled.
         */
        var TAG = "InitActivityTag "

        /**
         * Stores an Element in the intent that launches this activity. gotHomeActivity later
         * routes to it through getRichTarget.
         */
        @JvmStatic
        fun goToTargetAfter(initActivityIntent: Intent, intentToGoTo: Element) {
            initActivityIntent.putExtra(GO_TO_TARGET_PARAM, intentToGoTo)
        }


    }

}
