/*
 * Holds a value and, on each set, posts a main-thread callback that passes the old and new value
 * to the registered listeners.
 */
package ir.quavilin.peltetia.app.util

import android.os.Handler
import android.os.Looper

abstract class ObservableValue<T>(value: T) {

    private val listeners: MutableList<ChangeListener<in T>> = mutableListOf()

    var value: T = value
        set(value) {
            val oldValue = field
            // The callbacks run after the setter returns, so field already holds the new value
            // when they fire.
            Handler(Looper.getMainLooper()).post {
                listeners.forEach { listener -> listener.changed(this, oldValue, value) }
            }

            field = value
        }

    fun addListener(listener: ChangeListener<in T>) {
        listeners.add(listener)
    }
}
