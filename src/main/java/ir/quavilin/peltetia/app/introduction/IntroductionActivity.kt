/*
 * Hosts the introduction flow in R.id.fl_content. On a fresh start it requests the introduction
 * element: the introduction-login atom, the login URL and the welcome title. The fragment methods
 * give back uncommitted transactions that target that container. navigateAway ends the flow: it
 * clears the first-time flag, then opens either the uri the activity was launched with or the main
 * page, and finishes.
 */
package ir.quavilin.peltetia.app.introduction

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.universe.core.binding.creator.IntentCreator
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.activity.base.FragmentNavigator
import ir.quavilin.peltetia.base.activity.base.OpenerActivity
import ir.quavilin.peltetia.base.activity.base.TargetActivity
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.universe.UniverseAtoms

/**
 * Shown on the first run: hosts the introduction page, which offers to log in (the log-in pages
 * open inside it) or to go on to the main page.
 */
class IntroductionActivity : OpenerActivity(), FragmentNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        // Runs only on first creation. After recreation, the fragment manager restores the page
        // already shown, and requesting it again would put a second copy on top.
        if (savedInstanceState == null) {
            val introduction = NetworkElement.Basic.builder()
                    .setAtom(UniverseAtoms.introductionLoginAtom)
                    .setUrl(AppConfig.getLoginUrl())
                    .setTitle(getString(R.string.intro_welcome)).build() as NetworkElement
            TargetFragmentRequest(introduction).execute()
        }
    }

    /**
     * Leaves the introduction for the main page (or the link the app was opened with); from then on
     * the user policy no longer treats phone verification as the way in.
     */
    fun navigateAway() {
        // apply() writes the flag in the background, so the next screen starts without waiting for
        // the write.
        AppStorage.getEditor(this).putBoolean("IS_COME_FIRST_FIRST_TIME_IN_INTRODUCTION", false).apply()
        val data = intent.data
        // When the activity was started with a link, that link is passed on to TargetActivity, so
        // it still opens after the introduction.
        val next = if (data != null) {
            TargetActivity.newIntent(this, data)
        } else {
            val main = AppConfig.mainPage()
            // The main page's own atom supplies its "intent" creator, which builds the intent from
            // this activity and the page element.
            main.atom.getCreator<IntentBinding>("intent").create(IntentCreator.Param(this, main))
        }
        startActivity(next)
        // The activity finishes so that Back from the next screen does not return to the
        // introduction.
        finish()
    }

    @SuppressLint("CommitTransaction")
    override fun replaceFragment(fragment: Fragment, tag: String?, startAnim: Int, endAnim: Int, startPopAnim: Int, endPopAnim: Int): FragmentTransaction {
        // The transaction is returned without a commit; the caller has to commit it, which is why
        // the lint check is suppressed.
        return supportFragmentManager.beginTransaction()
                .setCustomAnimations(startAnim, endAnim, startPopAnim, endPopAnim)
                .replace(R.id.fl_content, fragment, tag)
    }

    @SuppressLint("CommitTransaction")
    override fun addFragment(fragment: Fragment, tag: String?, startAnim: Int, endAnim: Int, startPopAnim: Int, endPopAnim: Int): FragmentTransaction {
        // add keeps the current fragment underneath, whereas replaceFragment removes it.
        return supportFragmentManager.beginTransaction()
                .setCustomAnimations(startAnim, endAnim, startPopAnim, endPopAnim)
                .add(R.id.fl_content, fragment, tag)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(context, IntroductionActivity::class.java)
            intent.data = data
            return intent
        }
    }
}
