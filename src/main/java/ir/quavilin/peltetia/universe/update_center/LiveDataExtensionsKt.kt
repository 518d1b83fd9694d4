package ir.quavilin.peltetia.universe.update_center

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

/**
 * Returns a [LiveData] that only publishes when current value and previous value are different.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> = MediatorLiveData<T>().also {

    it.addSource(this@getDistinct, object : Observer<T> {

        private var previous: T? = null

        override fun onChanged(current: T?) {
            // Publishes a change to or from null and any unequal value; the first null is skipped
            // because previous starts as null.
            if (current == null && previous != null || current != null && current != previous) {
                previous = current
                it.setValue(previous)
            }
        }
    })
}
