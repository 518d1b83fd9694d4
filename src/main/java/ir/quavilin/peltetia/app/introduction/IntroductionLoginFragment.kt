/*
 * The introduction's page, shown as a TargetFragment of a generic Element. It has two buttons. One
 * builds a login element (login atom, login URL, login title) and requests it through
 * TargetFragmentRequest. The other asks the hosting IntroductionActivity to leave the
 * introduction. The page holds no state of its own.
 */
package ir.quavilin.peltetia.app.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.universe.UniverseAtoms

/**
 * The introduction's page: a welcome, log in (the log-in page opens over it) or go on to the
 * main page.
 */
class IntroductionLoginFragment : TargetFragment<Element>() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_introduction_login, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up first, before the buttons are wired.
        super.onContentViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_login).setOnClickListener { openLoginPage() }
        // The as? cast means this button does nothing when the page is hosted by any activity
        // other than IntroductionActivity.
        view.findViewById<View>(R.id.btn_enter).setOnClickListener {
            (activity as? IntroductionActivity)?.navigateAway()
        }
    }

    private fun openLoginPage() {
        // Each click builds a new element, so repeated clicks send repeated requests.
        val login = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.loginAtom)
                .setUrl(AppConfig.getLoginUrl())
                .setTitle(getString(R.string.login)).build() as NetworkElement
        TargetFragmentRequest(login).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(element: Element): IntroductionLoginFragment {
            // The base factory attaches the element to the new fragment.
            return TargetFragment.newInstance(IntroductionLoginFragment(), element)
        }
    }
}
