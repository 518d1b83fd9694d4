/*
 * Routes fragment requests, dialog closures and intents to whichever OpenerActivity sits between
 * onResumeFragments and onPause. The static open, close and get calls act on that activity
 * directly, or queue the work in lists shared by the companion when none is resumed. The next
 * activity to reach onResumeFragments becomes current and drains the queues in a fixed order:
 * fragment requests, then dialog removals, then intents. onPause clears the reference, so calls
 * made while paused, or between activities, wait for the next resume.
 */
package ir.quavilin.peltetia.base.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import ir.quavilin.peltetia.common.fragment.FragmentCommand as FragmentRequest
import ir.quavilin.peltetia.core.util.AppUtils

/**
 * Queues fragment requests, dialog dismissals and intents while no opener is resumed and runs them in onResumeFragments()
 */
@SuppressLint("Registered")
open class OpenerActivity : DataHolderActivity(), ir.quavilin.peltetia.base.IaActivity {
    companion object {

        /**
         * Shared by every instance; set only in onResumeFragments and cleared in onPause.
         */
        private var currentOpener: OpenerActivity? = null

        protected val current: OpenerActivity?
            get() = OpenerActivity.currentOpener

        private val pendingFragmentRequests = ArrayList<FragmentRequest>()

        fun open(request: FragmentRequest) {
            if (current == null) {
                pendingFragmentRequests.add(request)
            } else {
                current!!.openFragment(request)
            }
        }

        private val pendingDialogTags = ArrayList<String>()
        fun close(dialogTag: String) {
            if (current == null) {
                pendingDialogTags.add(dialogTag)
            } else {
                current!!.remove(dialogTag)
            }
        }

        /**
         * Returns null both when no opener is resumed and when the tag is absent; lookups are
         * never queued, unlike open and close.
         */
        operator fun get(key: String): Fragment? {
            var fragment: Fragment? = null
            if (current != null) {
                fragment = current!!.supportFragmentManager.findFragmentByTag(key)
            }
            return fragment
        }

        private val pendingIntents = ArrayList<Intent>()

        @JvmStatic
        fun open(intent: Intent) {
            if (current == null) {
                pendingIntents.add(intent)
            } else {
                current!!.openIntent(intent)
            }
        }
    }

    init {
        AppUtils.applyOverrideLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.updateContextLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        currentOpener = this
        // The queues are replayed only after super.onResumeFragments, so the fragment manager has
        // resumed before queued transactions run.
        for (request in pendingFragmentRequests) {
            openFragment(request)
        }
        // Each list is cleared after its loop, not during it; a request that calls open again goes
        // straight to this activity, because currentOpener is already set.
        pendingFragmentRequests.clear()

        for (dialogTag in pendingDialogTags) {
            remove(dialogTag)
        }
        pendingDialogTags.clear()

        for (intent in pendingIntents) {
            openIntent(intent)
        }
        pendingIntents.clear()
    }

    override fun onPause() {
        super.onPause()
        currentOpener = null
    }

    fun openIntent(intent: Intent) {
        startActivity(intent)
    }

    fun openFragment(request: FragmentRequest) {
        request.run(this)
    }

    /**
     * A DialogFragment is dismissed through its own dismiss; any other fragment is removed in a
     * new transaction; an unknown tag does nothing.
     */
    fun remove(tag: String) {
        val f = supportFragmentManager.findFragmentByTag(tag)
        if (f != null) {
            if (f is DialogFragment) f.dismiss()
            else supportFragmentManager.beginTransaction().remove(f).commit()
        }
    }

    /**
     * Set to true once the framework asks for a non-configuration instance and never reset in this
     * instance; isChangingConfigurations reports this flag instead of the platform value.
     */
    private var changingConfigurations: Boolean = false
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        changingConfigurations = true
        return super.onRetainCustomNonConfigurationInstance()
    }

    override fun isChangingConfigurations(): Boolean = changingConfigurations
}
