/*
 * Function object returning the fl_mainContent view group found in the fragment's activity.
 */
package ir.quavilin.peltetia.universe.global.list

import android.view.ViewGroup
import ir.quavilin.android.iranapp.R

internal class ListFragmentMainContent2(private val fragment: ListFragment<*>) : () -> ViewGroup? by {
    /**
     * Throws unless the fragment has an activity.
     */
    fragment
            .activity!!.findViewById(R.id.`fl_mainContent`)
} {

}
