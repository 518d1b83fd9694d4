/*
 * Hosts universe content in one container, fl_content, inside a drawer layout, and chooses what to
 * show from the launching intent. onCreate gets a NetworkElement from the "META" extra or the data
 * URI through makeMeta. If it finds neither, it restarts the app through InitActivity and
 * finishes. On a fresh start it sends a TargetFragmentRequest and then follows any RichTarget
 * under NEXT_TARGET_PARAM. Later intents arrive in onNewIntent, and both paths show a
 * "TA_NOTIFICATION" dialog if one is attached. While the activity is resumed, it is registered on
 * EventBus so ShowTargetEvent posts can navigate it. The companion builds the intents that these
 * readers expect.
 */
package ir.quavilin.peltetia.base.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.View
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.peltetia.lib.analytics.core.Trigger
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.toast
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.activity.InitActivity
import ir.quavilin.peltetia.base.fragment.StateCheck
import ir.quavilin.peltetia.bundling.BundlingService
import ir.quavilin.peltetia.common.command.notification.IaNotification
import ir.quavilin.peltetia.common.command.notification.IaNotificationDialog
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.common.ui.SoftKeyboardResizer
import ir.quavilin.peltetia.debug.db.Logs
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.misc.changes.ChangesChecker
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TargetActivity : OpenerActivity(), FragmentNavigator {
    /**
     * Set only in onCreate from makeMeta's result. It stays null if makeMeta triggered a restart.
     */
    var meta: NetworkElement? = null
        private set

    override fun onResume() {
        super.onResume()
        // Registration is matched by the unregister in onPause, so onEvent is only delivered while
        // the activity is resumed.
        EventBus.getDefault().register(this)
        // When BundlingService reports its dialog as showed, the dialog is shown again and the
        // home element is opened through the normal target handling.
        if (BundlingService.bundlingDialogShowed()) {
            BundlingService.showBundlingDialog()
            goNextTarget(AppConfig.getInstance().homeElement)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChangesChecker.check()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Lets the layout extend under the status bar, and the transparent colour keeps the
            // status bar from covering it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        // makeMeta may start a restart, so it runs before the layout is inflated and before the
        // initial fragment request; when it restarts (null), this activity is finishing and stops here.
        meta = makeMeta() ?: return

        setContentView()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            SoftKeyboardResizer.show(this)

        // meta was just set from a non-null makeMeta result, because a null result returns before
        // this point.
        onCreate(savedInstanceState, meta!!)

        // A non-null savedInstanceState means the fragment manager restores the previous screen,
        // so the initial request and the follow-up target are skipped to avoid stacking
        // duplicates.
        if (savedInstanceState == null) {
            val intent = intent
            if (safeHasExtra(intent, NEXT_TARGET_PARAM)) {
                // The follow-up target is opened after the initial request, so it is handled on
                // top of the meta content.
                goNextTarget(intent.getParcelableExtra<RichTarget>(NEXT_TARGET_PARAM).nextTarget()!!)
            }
        }

        // The container is made visible only after the layout and initial navigation have been set
        // up.
        findViewById<View>(R.id.fl_content).visibility = View.VISIBLE
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has finished, so the fragment manager is ready for the dialog.
        // onNewIntent covers intents that arrive later.
        showNotificationFromIntent(intent)
    }

    protected fun onCreate(savedInstanceState: Bundle?, meta: NetworkElement) {
        if (savedInstanceState == null) {
            TargetFragmentRequest(meta, intent.extras)
                    .execute()
        }

    }

    /**
     * Passes lock mode 1 to the drawer. It does nothing when drawer_layout is missing or is not a
     * DrawerPageLayout.
     */
    fun disableDrawer() {
        val view = findViewById<View>(R.id.drawer_layout)
        if (view is DrawerPageLayout) {
            view.setDrawerLockMode(1)
        }
    }

    /**
     * The counterpart of disableDrawer: it passes lock mode 0 under the same DrawerPageLayout
     * check.
     */
    fun enableDrawer() {
        val view = findViewById<View>(R.id.drawer_layout)
        if (view is DrawerPageLayout) {
            view.setDrawerLockMode(0)
        }
    }

    protected fun goNextTarget(target: Element) {
        IaTargetClickListener.handleTarget(this, target)
    }

    /**
     * Returns the transaction without committing it, so the caller must commit. That is why the
     * lint warning is suppressed.
     */
    @SuppressLint("CommitTransaction")
    override fun replaceFragment(fragment: Fragment, tag: String?, startAnim: Int, endAnim: Int, startPopAnim: Int, endPopAnim: Int): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
                .setCustomAnimations(startAnim, endAnim, startPopAnim, endPopAnim)
                .replace(R.id.fl_content, fragment, tag)
    }

    @SuppressLint("CommitTransaction")
    override fun addFragment(fragment: Fragment, tag: String?, startAnim: Int, endAnim: Int, startPopAnim: Int, endPopAnim: Int): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
                .setCustomAnimations(startAnim, endAnim, startPopAnim, endPopAnim)
                .replace(R.id.fl_content, fragment, tag)
    }

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP from newIntent(context, Uri), a repeat launch while this
     * activity is on top arrives here instead of creating a new instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (safeHasExtra(intent, "META")) {
            val parcelableExtra = intent.getParcelableExtra<Element>("META")
            IaTargetClickListener.handleTarget(this, parcelableExtra, Trigger.CLICK, intent.extras)
        } else {
            // Without a META extra, the intent is expected to carry a data URI. It is wrapped in
            // an element with atom networkElement100, the same way makeMeta does it.
            val meta = NetworkElement.Basic.builder()
                    .setAtom(UniverseAtoms.networkElement100)
                    .setUrl(intent.dataString!!)
                    .build() as NetworkElement
            TargetFragmentRequest(meta)
                    .execute()
        }

        showNotificationFromIntent(intent)
    }

    /**
     * Returns the META extra if it is present and non-null. Otherwise it builds an element from
     * the data URI. Example: an intent from newIntent(context, uri) has no META, so it yields an
     * element with that URI as its URL. Any other case calls restart and returns null, and callers
     * must stop when they get null.
     */
    protected fun makeMeta(): NetworkElement? {
        val intent = intent
        try {
            if (safeHasExtra(intent, "META")) {
                val contract = intent.getParcelableExtra<NetworkElement>("META")
                if (contract != null)
                    return contract

                // The leading "0" marks the branch where META was present but null. The "1" below
                // marks the branch with no META and no data.
                Crashlytics.log(1000, TAG,
                        "0 intent.getDataString()=${intent.dataString} intent.getPackage()=${intent.`package`}")
                Logs.rlog(TargetFragmentRequest.TAG,
                        102,
                        "intent.getDataString()=${intent.dataString} intent.getPackage()=${intent.`package`}")
                restart()
            } else {
                if (intent.dataString != null) {
                    return NetworkElement.Basic.builder()
                            .setAtom(UniverseAtoms.networkElement100)
                            .setUrl(intent.dataString!!)
                            .build()
                }

                Crashlytics.log(1000, TAG,
                        "1 intent.getDataString()=${intent.dataString} intent.getPackage()=${intent.`package`}")
                Logs.rlog(TargetFragmentRequest.TAG,
                        102,
                        "intent.getDataString()=${intent.dataString} intent.getPackage()=${intent.`package`}")
                restart()
            }
        } catch (e: BadParcelableException) {
            // Serialising the extras can itself throw, so the inner catch logs both exception
            // messages instead.
            try {
                Crashlytics.log(e.message + "\n" +
                        Gson().toJson(intent.extras))
                Logs.rlog(TargetFragmentRequest.TAG,
                        102,
                        e.message + "__" +
                                Gson().toJson(intent.extras))

            } catch (e1: Exception) {
                Crashlytics.log(e.message + "\n" +
                        e1.message)
                Logs.rlog(TargetFragmentRequest.TAG,
                        102,
                        e.message + "__" +
                                e1.message + "__" + Gson().toJson(intent.extras))

            }

            restart()
        }
        return null
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * so InitActivity starts with no stale screens behind it.
     */
    private fun restart() {
        val mIntent = Intent(this, InitActivity::class.java)

        startActivity(mIntent)

        finishAffinity()
    }

    protected fun setContentView() {
        setContentView(R.layout.content_universe_drawer)
    }

    private fun showNotificationFromIntent(intent: Intent) {
        if (!safeHasExtra(intent, "TA_NOTIFICATION")) return

        val notification = intent.getParcelableExtra<IaNotification>("TA_NOTIFICATION")
        IaNotificationDialog.show(supportFragmentManager, notification)
    }

    fun toggleDrawer() {
        val view = findViewById<View>(R.id.drawer_layout)
        if (view is DrawerPageLayout) {
            view.toggleDrawer()
        }
    }

    /**
     * Returns true only when an open drawer was closed. onBackPressed uses this to consume the
     * back press.
     */
    fun closeDrawer(): Boolean {
        var closed = false
        val view = findViewById<View>(R.id.drawer_layout)
        if (view is DrawerPageLayout) {
            val drawer = view
            if (drawer.isDrawerOpen) {
                drawer.closeDrawer()
                closed = true
            }
        }
        return closed
    }

    /**
     * An open drawer consumes back first. Next, any visible StateCheck fragment whose isActive is
     * true consumes it. Only then does the default behaviour run.
     */
    override fun onBackPressed() {
        if (closeDrawer()) {
            return
        }
        try {
            // An IllegalStateException while walking the fragments is reported and then falls
            // through to the default back behaviour.
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is StateCheck && fragment.isVisible) {
                    if ((fragment as StateCheck).isActive) {
                        return
                    }
                }
            }
        } catch(e : IllegalStateException) {
            Crashlytics.logException(e)
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the login flow
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                // On success, every attached ProfileFragment reloads so that it reflects the
                // logged-in user.
                val fragments = supportFragmentManager.fragments
                for (fragment in fragments) {
                    if (fragment is ProfileFragment) {
                        fragment.reloadProfile()
                    }
                }
            } else {
                // On failure or cancel, the optional "msg" extra is toasted. A null data or a
                // missing message shows nothing.
                if (data != null) {
                    val msg = data.getStringExtra("msg")
                    if (msg != null)
                        toast(msg)
                }
            }
        }
    }

    /**
     * Called through EventBus while the activity is resumed; posted from BundlingService's worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowTargetEvent) {
        Log.d(TAG, "event=" + event)
        goNextTarget(event.target)
        // Only events tagged with BundlingService.TAG also bring up the bundling dialog. Other
        // events just navigate.
        if (event.tag == BundlingService.TAG) {
            BundlingService.showBundlingDialog()
        }
    }

    companion object {

        /**
         * Exposed as a plain static field so Java callers can use the key that onCreate reads the
         * RichTarget from.
         */
        @JvmField
        val NEXT_TARGET_PARAM = "richTarget"
        private val TAG: String = "TargetActivity "

        @JvmStatic
        fun newIntent(context: Context, data: Uri): Intent {
            val intent = Intent(context, TargetActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.data = data
            return intent
        }

        @JvmStatic
        fun newIntent(context: Context, meta: Element): Intent {
            return TargetActivity.newIntent(context, TargetActivity::class.java, meta)
        }

        /**
         * Stores the element under "META", the key that makeMeta and onNewIntent read, so any
         * Activity subclass launched this way gets its content from it.
         */
        fun <C : Element> newIntent(context: Context, activityClass: Class<out Activity>, contract: C): Intent {
            val intent = Intent(context, activityClass)
            val extras = Bundle()
            extras.putParcelable("META", contract)
            intent.putExtras(extras)
            return intent
        }

        @JvmStatic
        fun showNotification(intent: Intent, notification: IaNotification) {
            intent.putExtra("TA_NOTIFICATION", notification)
        }

        /**
         * Any exception from hasExtra, such as one raised while unparcelling the extras, is logged
         * and reported as false. The callers then take their no-extra path instead of crashing.
         */
        fun safeHasExtra(intent: Intent, name: String): Boolean {
            var hasExtra = false
            try {
                hasExtra = intent.hasExtra(name)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                Log.e(TAG, "hasExtra failed on intent $intent")
            }

            return hasExtra
        }
    }
}
