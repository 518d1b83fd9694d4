/*
 * Keeps the state of a phone-number verification in shared preferences and opens the screens that
 * add, edit or verify a number. saveTime writes a start time, end time and a flag under a
 * caller-chosen prefix; hasInProgressNumber reads them back to decide whether a code countdown is
 * still running, and resetTime clears them. addPhoneNumber uses the empty prefix and, while a
 * window is active, reopens the verification screen with the remaining seconds and the saved key.
 * The openVerifyFragment variants all build their request through getVerifyFragmentRequest, then
 * mark the fragment's arguments for login or register before executing it.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber

import android.util.Log
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.universe.core.atom.Atom
import com.peltetia.lib.universe.core.element.ElementFlags
import com.peltetia.lib.universe.core.element.common.NetworkElement
import com.peltetia.lib.universe.core.misc.flag.Flag
import com.peltetia.lib.universe.core.misc.flag.Flags
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.models.TextElement
import ir.quavilin.peltetia.universe.update_center.ElementWrapper
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.UserPolicy
import ir.quavilin.peltetia.universe.user.login.LoginFragment
import ir.quavilin.peltetia.universe.user.register.RegisterFragment

object EditPhoneNumberHelper {
    /**
     * Reads the key stored by saveVerificationKey, falling back to an empty string when none has
     * been saved or after resetVerificationKey.
     */
    @JvmStatic
    val verificationKey: String
        get() = AppStorage.getPreferences(AppContext.getInstance()).getString("VERIFICATION_KEY", "")!!

    @JvmStatic
    fun addPhoneNumber() {
        // The empty prefix matches the keys that saveTime("") writes, so an unexpired window
        // resumes with its remaining time and stored key instead of asking for a new code.
        if (hasInProgressNumber("")) {
            openVerifyFragment(
                getRemainTime(""),
                EditPhoneNumberFragment.buildVerificationMessage(),
                verificationKey
            )
        } else {
            // ADD is chosen when the stored user has no non-empty number, EDIT otherwise; only the
            // title and mode differ between the two metas.
            TargetFragmentRequest(
                (if (!hasPhoneNumber())
                    VerifyMeta.newBuilder()
                        .setAtom(UniverseAtoms.EDIT_PHONE_NUMBER as Atom)
                        .setUrl(AppConfig.getEditNumberApi().url)
                        .setTitle(AppContext.getInstance().resources.getString(R.string.add_phone_number))
                        .setMode(VerifyMeta.Mode.ADD)
                        .build() as VerifyMeta
                else
                    VerifyMeta.newBuilder()
                        .setAtom(UniverseAtoms.EDIT_PHONE_NUMBER as Atom)
                        .setUrl(AppConfig.getEditNumberApi().url)
                        .setTitle(AppContext.getInstance().resources.getString(R.string.edit_phone_number_title))
                        .setMode(VerifyMeta.Mode.EDIT)
                        .build() as VerifyMeta) as NetworkElement)
                .execute()
        }
    }

    @JvmStatic
    fun getRemainTime(prefix: String): Int {
        // Defaults to 0 when no end time was saved, which makes the result negative.
        val endTime = AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "END_TIME", 0)
        val currentTime = System.currentTimeMillis()
        // The millisecond difference is narrowed to Int, then divided and truncated toward zero:
        // an end 90,500 ms ahead gives 90, and an end already passed gives a negative count.
        return (endTime - currentTime).toInt() / 1000
    }

    /**
     * True only when a user is loaded, the wrapper and its element exist, and the text is
     * non-empty.
     */
    private fun hasPhoneNumber(): Boolean {
        val user = IaUser.load()
        val userWrapper = user?.phoneNumber
        val phoneNumber = userWrapper?.element
        val phoneNumberText = if (user != null && userWrapper != null && phoneNumber != null)
            phoneNumber.text
        else
            null

        return phoneNumberText != null && phoneNumberText.length > 0
    }

    @JvmStatic
    fun hasInProgressNumber(prefix: String): Boolean {
        // The flag gates the time check; after resetTime both times are 0, so the window test
        // would fail anyway. Both bounds are inclusive.
        if (AppStorage.getPreferences(AppContext.getInstance()).getBoolean(prefix + "HAS_EXPIRE_TIME_ALREADY", false)) {
            val startTime = AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "START_TIME", 0)
            val endTime = AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "END_TIME", 0)
            val currentTime = System.currentTimeMillis()
            Log.i("In_Progress : ", "startTime : " + startTime + "EndTime : " + endTime + (currentTime in startTime..endTime) + "")
            return (startTime <= currentTime && endTime >= currentTime)
        } else {
            Log.i("In_Progress : ", "false")
            return false
        }

    }

    @JvmStatic
    fun hasInProgressNumber(prefix: String, newNumber: String): Boolean {
        // The number is read from an unprefixed key, so every prefix compares against the same
        // stored number.
        val phoneNumber = AppStorage.getPreferences(AppContext.getInstance()).getString("USER_MOBILE_NUMBER", "")
        if (AppStorage.getPreferences(AppContext.getInstance()).getBoolean(prefix + "HAS_EXPIRE_TIME_ALREADY", false)) {
            val startTime = AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "START_TIME", 0)
            val endTime = AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "END_TIME", 0)
            val currentTime = System.currentTimeMillis()

            if (startTime <= currentTime && endTime >= currentTime) {
                // Same window test as the one-argument overload, but an active window counts only
                // for the number it was started for.
                if (phoneNumber == newNumber) {
                    return true

                } else {
                    // A different number during an active window discards the prefixed times, the
                    // shared verification key and the stored number, so the caller can start a
                    // fresh verification.
                    resetTime(prefix)
                    resetVerificationKey()
                    AppStorage.getEditor(AppContext.getInstance()).putString("USER_MOBILE_NUMBER", "").commit()
                    return false
                }
            } else {
                return false
            }

        } else {
            return false
        }

    }


    @JvmStatic
    fun openVerifyFragment(newExpireTime: Int, message: String, verificationKEy: String) {
        getVerifyFragmentRequest(newExpireTime, message, verificationKEy).execute()
    }

    @JvmStatic
    fun openVerifyFragment(newExpireTime: Int, message: String, listener: LoginFragment.LoginListener, verificationKEy: String) {
        val request = getVerifyFragmentRequest(newExpireTime, message, verificationKEy)
        // Arguments and the listener are set on the fragment before execute, so they are in place
        // when the fragment is shown.
        val verifyFragment = request.fragment as VerifyPhoneNumberFragment
        BundleUtils.getOrCreateArguments(verifyFragment).putBoolean("IS_LOGIN", true)
        verifyFragment.setLoginListener(listener)
        request.execute()
    }

    @JvmStatic
    fun openRegisterVerifyFragment(newExpireTime: Int, message: String, listener: RegisterFragment.OnNumberVerifiedListener, userName: String, verifyKey: String) {
        val request = getVerifyFragmentRequest(newExpireTime, message, verifyKey)
        val verifyFragment = request.fragment as VerifyPhoneNumberFragment
        // The register key is passed both in the meta and as the REGISTER_KEY argument.
        BundleUtils.getOrCreateArguments(verifyFragment).putBoolean("IS_REGISTER", true)
        BundleUtils.getOrCreateArguments(verifyFragment).putString("USER_NAME", userName)
        BundleUtils.getOrCreateArguments(verifyFragment).putString("REGISTER_KEY", verifyKey)
        verifyFragment.setRegisterListener(listener)
        request.execute()
    }

    @JvmStatic
    fun getVerifyFragmentRequest(newExpireTime: Int, message: String, verificationKey: String): TargetFragmentRequest {
        val meta: VerifyMeta
        // When UserPolicy is enabled, ElementFlags.FLAG is added; otherwise the meta is built the
        // same way without flags. The expire time is in seconds, as getRemainTime returns.
        if (UserPolicy.isEnabled()) {
            val flagList = ArrayList<Flag>()
            flagList.add(ElementFlags.FLAG)
            val flags = Flags.of(flagList)
            meta = VerifyMeta.builder()
                .setAtom(UniverseAtoms.VERIFY_PHONE_NUMBER as Atom)
                .setUrl(AppConfig.getInstance().baseUrl!!)
                .setTitle(AppContext.getInstance().resources.getString(R.string.verification_code))
                .setFlags(flags)
                .setMessage(message)
                .setKey(verificationKey)
                .setMode(VerifyMeta.Mode.IN_PROGRESS)
                .setExpireTime(newExpireTime)
                .build() as VerifyMeta
        } else
            meta = VerifyMeta.builder()
                .setAtom(UniverseAtoms.VERIFY_PHONE_NUMBER as Atom)
                .setUrl(AppConfig.getInstance().baseUrl!!)
                .setTitle(AppContext.getInstance().resources.getString(R.string.verification_code))
                .setMessage(message)
                .setKey(verificationKey)
                .setMode(VerifyMeta.Mode.IN_PROGRESS)
                .setExpireTime(newExpireTime)
                .build() as VerifyMeta

        return TargetFragmentRequest(meta as NetworkElement)
    }

    @JvmStatic
    fun removeUserNumber() {
        // Requires a saved user; the !! throws when IaUser.load returns null. Both the user record
        // and the USER_MOBILE_NUMBER preference are cleared.
        val currentUser = IaUser.load()!!
        currentUser.phoneNumber = null
        IaUser.save(currentUser)
        AppStorage.getEditor(AppContext.getInstance()).putString("USER_MOBILE_NUMBER", "").commit()
    }

    @JvmStatic
    fun resetTime(prefix: String) {
        // Each commit writes synchronously; clearing the flag means hasInProgressNumber returns
        // false without reading the times.
        AppStorage.getEditor(AppContext.getInstance()).putLong(prefix + "START_TIME", 0).commit()
        AppStorage.getEditor(AppContext.getInstance()).putLong(prefix + "END_TIME", 0).commit()
        AppStorage.getEditor(AppContext.getInstance()).putBoolean(prefix + "HAS_EXPIRE_TIME_ALREADY", false).commit()
    }

    fun resetVerificationKey() {
        AppStorage.getEditor(AppContext.getInstance()).putString("VERIFICATION_KEY", "").commit()
    }

    @JvmStatic
    fun loadExpireTime(prefix: String): Int {
        // saveExpireTime stores the value as a long
        return AppStorage.getPreferences(AppContext.getInstance()).getLong(prefix + "EXPIRE_TIME", 0).toInt()
    }

    @JvmStatic
    fun updatePhoneNumberInLocalStorage(mobileNumber: String) {
        // The loaded user is copied and the copy is saved. If no user exists, the null check skips
        // the update and the !! at save throws.
        val currentUser = IaUser.load()?.copy()

        if (currentUser != null) {
            // The number is wrapped in a basic text element so hasPhoneNumber can read it back
            // through phoneNumber.element.text.
            val phoneElement = (TextElement.Basic.builder().setText(mobileNumber) as TextElement.Basic.BasicBuilder).build()
            currentUser.phoneNumber = ElementWrapper<TextElement.Basic>(phoneElement)
        }
        IaUser.save(currentUser!!)

    }

    @JvmStatic
    fun saveVerificationKey(key: String) {
        // Overwrites any previous key; verificationKey reads it back.
        AppStorage.getEditor(AppContext.getInstance()).putString("VERIFICATION_KEY", key).commit()
    }

    @JvmStatic
    fun saveVerifiedNumberForHeader(verifiedNumber: String) {
        // Stored under its own key, which no member here reads back.
        AppStorage.getEditor(AppContext.getInstance()).putString("VERIFIED_NUMBER_HEADER", verifiedNumber).commit()
    }

    @JvmStatic
    fun saveTime(prefix: String, expTime: Int) {
        // Example: expTime 120 at time T stores START_TIME T and END_TIME T + 120,000. expTime *
        // 1000 is computed in Int, so it holds only while expTime stays below about 2,147,483
        // seconds.
        val currentTime = System.currentTimeMillis()
        AppStorage.getEditor(AppContext.getInstance()).putLong(prefix + "START_TIME", currentTime).commit()
        AppStorage.getEditor(AppContext.getInstance()).putLong(prefix + "END_TIME", currentTime + expTime * 1000).commit()
        // The flag is written last, after both times.
        AppStorage.getEditor(AppContext.getInstance()).putBoolean(prefix + "HAS_EXPIRE_TIME_ALREADY", true).commit()
    }

    @JvmStatic
    fun saveExpireTime(prefix: String, expireTime: Int) {
        // Widened to Long on write and narrowed back to Int by loadExpireTime.
        AppStorage.getEditor(AppContext.getInstance()).putLong(prefix + "EXPIRE_TIME", expireTime.toLong()).commit()
    }
}
