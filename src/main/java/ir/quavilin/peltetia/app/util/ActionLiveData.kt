/*
 * A MutableLiveData whose observers are wrapped so null values are skipped, and so each non-null
 * value, once handled, is set back to null. Two parallel lists pair each caller's observer with
 * its wrapper at the same index. observe registers only the wrapper with the base class, and
 * removeObserver uses the pairing to unregister the right object.
 */
package ir.quavilin.peltetia.app.util

import android.arch.core.internal.SafeIterableMap
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.util.Log

class ActionLiveData<T : Any> : MutableLiveData<T>() {
    /**
     * Index 0 holds caller observers and index 1 their wrappers; entries are always added and
     * removed together so the indexes stay aligned.
     */
    val originalObservers = listOf(mutableListOf<Observer<T>>(), mutableListOf())
    val TAG: String = "ActionLiveData"

    fun numberOfObservers(): Int {
        // Reads the base class's private observer map by reflection, so the count is of registered
        // wrappers.
        val field = LiveData::class.java.getDeclaredField(LIVEDATA_OBSERVERS_FIELD)
        field.isAccessible = true
        return (field.get(this) as SafeIterableMap<*, *>).size()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // Assigning value calls setValue, so the reset happens right after the caller's observer
        // runs.
        val wrapperObserver = Observer<T> { t -> if (t == null) return@Observer; observer.onChanged(t); this@ActionLiveData.value = null }
        // Registering the same observer twice returns here, before super.observe, and the wrapper
        // built above is dropped.
        if (originalObservers[0].contains(observer)) return
        originalObservers[0].add(observer)
        originalObservers[1].add(wrapperObserver)
        super.observe(owner, wrapperObserver)
    }

    override fun equals(other: Any?): Boolean {
        val res = super.equals(other)
        Log.d(TAG, "equals this=$this other=$other")
        return res
    }

    override fun removeObserver(observer: Observer<T>) {
        val index = originalObservers[0].indexOf(observer)
        // A wrapper passed in directly is not in list 0, so it is matched in list 1 to drop its
        // pair before the base class removes it.
        if (index < 0) {
            val wrapperIndex = originalObservers[1].indexOf(observer)
            if (wrapperIndex >= 0) {
                originalObservers[0].removeAt(wrapperIndex)
                originalObservers[1].removeAt(wrapperIndex)
            }
            super.removeObserver(observer)
            return
        }
        // The base class only knows the wrapper, so that is what gets unregistered.
        super.removeObserver(originalObservers[1][index])
        originalObservers[0].removeAt(index)
        originalObservers[1].removeAt(index)
    }

    companion object {
        /**
         * Name of the [LiveData] field that holds its observers.
         */
        private const val LIVEDATA_OBSERVERS_FIELD = "c"
    }
}
