/*
 * Runs a logout request as a keyed registry item, with at most one in flight at a time. logout()
 * registers and loads a new instance only when none is registered, and createLoader builds the
 * request from the logout URL. Either onSuccess or onError then unregisters the item. Success
 * clears the user, resets the phone verification timers, closes the loading dialog and calls the
 * listener, while failure shows the error in SetPasswordDialog.
 */
package ir.quavilin.peltetia.universe.user.setpassword

import com.peltetia.lib.sword.Sword
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.billingr.pay.operator.PayVerifyDialog
import ir.quavilin.peltetia.common.operation.RegistryItem
import ir.quavilin.peltetia.common.operation.SwordRegistryItem
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.editphonenumber.EditPhoneNumberHelper
import java.util.UUID

class LogoutOperation protected constructor(private var listener: () -> Unit, private var showLoading: Boolean) :
    SwordRegistryItem<Boolean>(KEY) {

    override fun onSuccess(response: Boolean?) {
        // Unregisters first so a later logout can start; the listener runs last, after the user
        // data is cleared and the dialog is dismissed.
        unregister()
        IaUser.clear()
        resetTimers()
        SetPasswordDialog.dismissLoading()
        listener()
    }

    override fun onLoad() {
        super.onLoad()
        // The showLoading flag defaults to true in logout().
        if (showLoading) SetPasswordDialog.show()
    }

    companion object {
        // Registry key of the running logout operation
        @JvmField
        val KEY: String = UUID.randomUUID().toString()

        @JvmStatic
        fun get(): LogoutOperation? = RegistryItem.get<LogoutOperation>(KEY)

        fun logout(showLoading: Boolean = true, listener: () -> Unit) {
            // A second call while one is registered is dropped, so its listener is never called.
            if (get() == null) {
                RegistryItem.put(KEY, LogoutOperation(listener, showLoading)).load<LogoutOperation>()
            }
        }
    }

    override fun createLoader(): Sword<Boolean> {
        val logoutUrl = Toc.getLogoutUrl()
        return Sword.fromRequestBuilder(
            Urls.getRequestBuilder(logoutUrl),
            Boolean::class.java,
            this
        )
            .build()
    }

    // Clears the phone verification timers, the general one and the OTP screen's one
    private fun resetTimers() {
        EditPhoneNumberHelper.resetTime("")
        val otpFragmentTag = PayVerifyDialog.dialogTag
        EditPhoneNumberHelper.resetTime(otpFragmentTag)
    }

    override fun onError(e: Exception) {
        unregister()
        val errorMessage = ErrorUtils.getErrorMessage(e)
        SetPasswordDialog.showError(errorMessage)
    }

    fun dialogCanceled() {
        // Skips the dismiss in release(), since the dialog is already closing.
        super.release()
    }

    override fun release() {
        // Unlike dialogCanceled, this also closes the loading dialog.
        super.release()
        SetPasswordDialog.dismissLoading()
    }
}
