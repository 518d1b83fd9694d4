/*
 * Function object that, when invoked, returns the tourLockView looked up in the fragment's
 * activity.
 */
package ir.quavilin.peltetia.universe.global.list

import android.view.View
import ir.quavilin.android.iranapp.R

internal class ListFragmentDisableView2(
    /**
     * List fragment reference
     */
    private val fragment: ListFragment<*>) : () -> View? by {
    /**
     * Throws unless the fragment has an activity.
     */
    fragment
            .activity!!
            .findViewById(R.id.tourLockView)
} {

}
