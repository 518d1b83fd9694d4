/*
 * Maps an Element to the Fragment that shows it, keyed on the element's atom. A lookup first goes
 * to the parent SubModuleFragmentCreator. Only when that returns null does this class walk its own
 * chain of atom comparisons, returning the first fragment whose atom matches. create and
 * getFragment give the same result, and an atom that neither the parent nor this chain recognises
 * ends in an exception rather than a null. One instance is built when the companion is initialised
 * and shared through get; this class declares no fields, so its lookups do not depend on call
 * order.
 */
package ir.quavilin.peltetia.universe

import android.support.v4.app.Fragment
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.app.introduction.IntroductionLoginFragment
import ir.quavilin.peltetia.appr.ui.AppDivisionFragment as AppManagerDivisionFragment
import ir.quavilin.peltetia.appr.ui.ListStatefulAppFragment
import ir.quavilin.peltetia.appr.ui.disabled.DisabledFragment
import ir.quavilin.peltetia.appr.ui.installed.InstalledFragment
import ir.quavilin.peltetia.appr.ui.uninstalled.UninstalledFragment
import ir.quavilin.peltetia.appr.ui.downloads.DownloadsFragment
import ir.quavilin.peltetia.appr.ui.wished.WishedFragment
import ir.quavilin.peltetia.appr.ui.updates.UpdatesFragment
import ir.quavilin.peltetia.core.ford.settings.SchedulesFragment as FordSchedulesFragment
import ir.quavilin.peltetia.core.referral.InviteFriendsFragment
import ir.quavilin.peltetia.debug.LeakFragment
import ir.quavilin.peltetia.debug.LogFragment
import ir.quavilin.peltetia.universe.comment.SendCommentFragment
import ir.quavilin.peltetia.universe.comment.list.CommentListView
import ir.quavilin.peltetia.universe.detail.DetailView
import ir.quavilin.peltetia.universe.global.division.DivisionFragment
import ir.quavilin.peltetia.universe.global.list.HomeFragment
import ir.quavilin.peltetia.universe.global.list.ListFragment
import ir.quavilin.peltetia.universe.inbox.InboxDetailFragment
import ir.quavilin.peltetia.universe.inbox.InboxFragment
import ir.quavilin.peltetia.universe.jackpot.JackpotFragment
import ir.quavilin.peltetia.universe.misc.aboutus.AboutUsFragment
import ir.quavilin.peltetia.universe.misc.contact.ContactUsFragment
import ir.quavilin.peltetia.universe.misc.intent.IntentChooserFragment
import ir.quavilin.peltetia.universe.misc.intent.IntentResolverFragment
import ir.quavilin.peltetia.universe.pointing.FillProgressFragment
import ir.quavilin.peltetia.universe.redeem.RedeemFragment
import ir.quavilin.peltetia.universe.search.SearchFragment
import ir.quavilin.peltetia.universe.settings.SettingsFragment
import ir.quavilin.peltetia.universe.user.changepassword.ChangePasswordFragment
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberFragment
import ir.quavilin.peltetia.universe.user.editphonenumber.VerifyPhoneNumberFragment
import ir.quavilin.peltetia.universe.user.login.LoginFragment
import ir.quavilin.peltetia.universe.user.password.SetPasswordFragment
import ir.quavilin.peltetia.universe.user.profile.ProfileFragment
import ir.quavilin.peltetia.universe.user.profile.edit.email.EditEmailFragment
import ir.quavilin.peltetia.universe.user.profile.edit.personalinfo.EditPersonalDataFragment
import ir.quavilin.peltetia.universe.user.recoverpassword.RecoverPasswordFragment
import ir.quavilin.peltetia.universe.user.register.RegisterFragment
import ir.quavilin.peltetia.universe.UniverseAtoms.aboutUsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.appManagerDivisionAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.changePasswordAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.commentList
import ir.quavilin.peltetia.universe.UniverseAtoms.contactUs
import ir.quavilin.peltetia.universe.UniverseAtoms.detailAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.disabledAppsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.divisionAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.downloadsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.editEmailAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.editPersonalDataAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.editPhoneNumberAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.fillProgressAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.fordSchedulesAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.fordSchedulesExtendedAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.homeAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.inboxAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.inboxDetailAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.installedAppsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.intentChooserAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.intentResolverAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.introductionLoginAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.inviteFriendsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.jackpotAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.leakAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.listAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.listStatefulAppAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.logAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.loginAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.profileAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.recoverPasswordAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.redeemAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.registerAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.searchAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.sendComment
import ir.quavilin.peltetia.universe.UniverseAtoms.setPasswordAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.settingsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.subDivisionAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.uninstalledAppsAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.updatesAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.verifyPhoneNumberAtom
import ir.quavilin.peltetia.universe.UniverseAtoms.wishedAppsAtom

/**
 * Adds this app's screens on top of whatever the parent creator already resolves. Because the
 * parent is asked first, an atom it handles never reaches any branch below.
 */
class MaFragmentCreator : SubModuleFragmentCreator() {

    /**
     * Delegates straight to getFragment, so both entry points share one lookup and one failure
     * mode.
     */
    override fun create(param: Element): Fragment {
        return this.getFragment(param)
    }

    /**
     * Resolves param to a new fragment and never returns null: the result is the parent's answer,
     * one of the branches below, or a thrown RuntimeException.
     */
    override fun getFragment(param: Element): Fragment {
        // The parent gets first say, and a non-null answer wins even if an atom below would also
        // match.
        var result: Fragment? = super.getFragment(param)
        if (result != null)
            return result

        // Read once so every comparison tests the same value. Each test uses Kotlin ==, which
        // calls equals on the constant on the left.
        val atom = param.atom

        // Branches are checked top to bottom and the first match returns, so if two constants were
        // equal the earlier branch would hide the later one. Most branches pass param unchanged to
        // the target's newInstance.
        if (listAtom == atom)
            return ListFragment.ListFragmentCreator.newInstance(param)

        if (homeAtom == atom)
            return HomeFragment.newInstance(param)

        if (detailAtom == atom)
            return DetailView.newInstance(param)

        // Two atoms share one screen: an element with subDivisionAtom builds the same
        // DivisionFragment as one with divisionAtom.
        if (divisionAtom == atom || subDivisionAtom == atom)
            // The cast requires param to be a NetworkElement at runtime. Any other Element
            // carrying these atoms raises ClassCastException here instead of reaching the
            // fragment.
            return DivisionFragment.newInstance(param as NetworkElement)

        if (commentList == atom)
            return CommentListView.newInstance(param)

        if (introductionLoginAtom == atom)
            return IntroductionLoginFragment.newInstance(param)

        if (loginAtom == atom)
            return LoginFragment.newInstance(param)

        if (registerAtom == atom)
            return RegisterFragment.newInstance(param)

        if (recoverPasswordAtom == atom)
            return RecoverPasswordFragment.newInstance(param)

        if (changePasswordAtom == atom)
            return ChangePasswordFragment.newInstance(param)

        if (editPhoneNumberAtom == atom)
            return EditPhoneNumberFragment.newInstance(param)

        if (verifyPhoneNumberAtom == atom)
            return VerifyPhoneNumberFragment.newInstance(param)

        if (setPasswordAtom == atom)
            return SetPasswordFragment.newInstance(param)

        if (redeemAtom == atom)
            return RedeemFragment.newInstance(param)

        if (profileAtom == atom)
            return ProfileFragment.newInstance(param)

        if (aboutUsAtom == atom)
            return AboutUsFragment.newInstance(param)

        if (contactUs == atom)
            return ContactUsFragment.newInstance(param)

        if (downloadsAtom == atom)
            return DownloadsFragment.newInstance(param)

        if (listStatefulAppAtom == atom)
            return ListStatefulAppFragment.newInstance(param)

        if (updatesAtom == atom)
            return UpdatesFragment.newInstance(param)

        if (disabledAppsAtom == atom)
            return DisabledFragment.newInstance(param)

        if (installedAppsAtom == atom)
            return InstalledFragment.newInstance(param)

        if (appManagerDivisionAtom == atom)
            return AppManagerDivisionFragment.newInstance(param)

        if (settingsAtom == atom)
            return SettingsFragment.newInstance(param)

        if (searchAtom == atom)
            return SearchFragment.newInstance(param)

        // Both schedule atoms open FordSchedulesFragment. This plain one uses the single-argument
        // form, while the extended atom below passes true as an extra argument.
        if (fordSchedulesAtom == atom)
            return FordSchedulesFragment.newInstance(param)

        if (fordSchedulesExtendedAtom == atom)
            return FordSchedulesFragment.newInstance(param, true)

        if (uninstalledAppsAtom == atom)
            return UninstalledFragment.newInstance(param)

        if (wishedAppsAtom == atom)
            return WishedFragment.newInstance(param)

        if (intentResolverAtom == atom)
            return IntentResolverFragment.newInstance(param)

        if (sendComment == atom)
            return SendCommentFragment.newInstance(param)

        if (intentChooserAtom == atom)
            return IntentChooserFragment.newInstance(param)

        if (editPersonalDataAtom == atom)
            return EditPersonalDataFragment.newInstance(param)

        if (editEmailAtom == atom)
            return EditEmailFragment.newInstance(param)

        if (inviteFriendsAtom == atom)
            return InviteFriendsFragment.newInstance(param)

        if (inboxAtom == atom)
            return InboxFragment.newInstance(param)

        if (inboxDetailAtom == atom)
            return InboxDetailFragment.newInstance(param)

        if (fillProgressAtom == atom)
            return FillProgressFragment.newInstance(param)

        // The leak and log screens are built without the element, so nothing carried by param
        // reaches them.
        if (leakAtom == atom)
            return LeakFragment.newInstance()

        if (logAtom == atom)
            return LogFragment.newInstance()

        // The last atom in the chain; anything not matched by this point falls through to the
        // exception.
        if (jackpotAtom == atom)
            return JackpotFragment.newInstance(param)

        // Reached only when neither the parent nor any branch above matched. The message embeds
        // the atom's string form, so the unregistered value appears in the crash.
        throw RuntimeException("this atom doesn't have an fragment registered '" + atom + "'")
    }

    companion object {
        /**
         * Created eagerly when the companion is initialised and handed to every caller of get.
         */
        private val instance = MaFragmentCreator()

        @JvmStatic
        fun get(): MaFragmentCreator {
            return instance
        }
    }

}
