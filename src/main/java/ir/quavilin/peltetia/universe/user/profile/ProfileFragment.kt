/*
 * Profile fragment with two static helpers: newInstance builds it through
 * TargetFragment.newInstance with the given meta Element, and logout logs the call and then
 * delegates to MainProfileFragment.logoutOperation.
 */
package ir.quavilin.peltetia.universe.user.profile

import android.content.Context
import android.util.Log
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.base.fragment.TargetFragment

open class ProfileFragment : MainProfileFragment() {

    companion object {

        fun newInstance(meta: Element): ProfileFragment {
            return TargetFragment.newInstance(ProfileFragment(), meta) as ProfileFragment
        }

        fun logout(context: Context) {
            Log.d(MainProfileFragment.TAG, "logout: ")
            MainProfileFragment.logoutOperation(context)
        }
    }
}
