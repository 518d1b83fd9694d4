/*
 * Routes a clicked UI element to the screen or action its atom names, and records the element's
 * analytics events first. handleTarget compares the element's atom against a fixed series of
 * UniverseAtoms and runs the first match, such as a dialog, an external link, a wallet charge or a
 * fragment request. Any other NetworkElement falls through to a generic TargetFragmentRequest. The
 * ActionTarget methods adapt this: onClick delegates to handleTarget with the view's context,
 * while handle instead starts an Activity built from the atom's "intent" binding.
 */
package ir.quavilin.peltetia.common.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.peltetia.lib.analytics.core.EventDispatcher
import com.peltetia.lib.analytics.core.Trigger
import com.peltetia.lib.universe.core.atom.Atom
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import com.peltetia.lib.universe.core.target.action.ActionTarget
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.billingr.charge.WalletChargeOperation
import ir.quavilin.peltetia.bundling.IconifyMessageDialog
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.core.dialog.MessageDialog
import ir.quavilin.peltetia.imagepicker.AvatarUploader
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.detail.WebViewDialog
import ir.quavilin.peltetia.universe.misc.video.VideoInfoDialog
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper
import ir.quavilin.peltetia.universe.user.profile.edit.EditProfileFragment

class IaTargetClickListener(element: Element) : ActionTarget(element) {

    /**
     * Builds an Intent through the atom's IntentBinding creator and starts it from the application
     * context; the element must be non-null, as the !! throws otherwise.
     */
    override fun handle(element: Element?): Boolean {
        val context = AppContext.get()
        val bindingCreator = element!!.atom.getCreator<IntentBinding>("intent")
        context.startActivity(bindingCreator.create(IntentBinding.IntentParam(AppContext.get(), element)) as Intent)
        return true
    }

    override fun onClick(view: View) {
        val element = element
        handleTarget(view.context, element)
    }

    companion object {

        var TAG = "IaTargetClickListener "

        @JvmStatic
        fun handleTarget(context: Context, element: Element?): Boolean {
            return handleTarget(context, element, Trigger.CLICK, null)
        }

        /**
         * Events are dispatched with the given trigger before any routing, so they are recorded
         * even when no branch matches. Branches are tried in order and the first matching atom
         * wins, returning true; the data bundle reaches only the final NetworkElement fallback.
         * Returns false for a null element, or for an unmatched element that is not a
         * NetworkElement.
         */
        fun handleTarget(context: Context, element: Element?, trigger: Trigger, data: Bundle?): Boolean {
            Log.i(TAG, "handleTarget:" + element)
            if (element == null) return false
            EventDispatcher.dispatch(element.events, trigger)
            Log.i(TAG, "handleTarget:afterTrack")
            val atom = element.atom
            if (UniverseAtoms.videoInfo == atom) {
                // The cast assumes videoInfo elements are NetworkElements; any other type throws
                // ClassCastException.
                VideoInfoDialog.show((element as NetworkElement).url)
                return true
            } else if (UniverseAtoms.conductorElement == atom) {
                val parentElement = element.target
                // The uploader gets the element's target, not the element itself; with no target
                // nothing is shown, but the click still counts as handled.
                if (parentElement!= null) AvatarUploader.show(context, parentElement)
                return true
            } else if (UniverseAtoms.walletCharge == atom) {
                // nothing to do once the wallet is charged
                WalletChargeOperation.charge(object : WalletChargeOperation.ChargeListener {
                    override fun onCharged(newBalance: Int, amount: Int) {}
                })
                return true
            } else if (UniverseAtoms.messageDialog == atom) {
                MessageDialog.showModelDialog(element)
                return true
            } else if (UniverseAtoms.addPhoneNumber == atom) {
                EditPhoneNumberHelper.addPhoneNumber()
                return true
            } else if (UniverseAtoms.profile == atom) {
                TargetFragmentRequest(element as NetworkElement).execute()
                return true
            } else if (UniverseAtoms.editProfile == atom) {
                EditProfileFragment.open(element)
                return true
            } else if (UniverseAtoms.iconifyDialog == atom) {
                IconifyMessageDialog.show(element)
                return true
            } else if (goToActivity(atom)) {
                val url = (element as NetworkElement).url
                // A failure to start the viewing Activity, such as no app handling the URI, is
                // only printed, and the branch still returns true.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            } else if (isWebViewDialog(atom)) {
                WebViewDialog.showWebViewDialog((element as NetworkElement).url)
                return true
            }
            if (element is NetworkElement) {
                TargetFragmentRequest(element, data).execute()
                return true
            }
            return false
        }

        private fun goToActivity(element: Atom): Boolean {
            return UniverseAtoms.externalLink == element
        }

        private fun isWebViewDialog(element: Atom): Boolean {
            // Matched by atom id rather than by equality, unlike the other atom checks.
            return UniverseAtoms.webViewDialog.id == element.id
        }
    }
}
