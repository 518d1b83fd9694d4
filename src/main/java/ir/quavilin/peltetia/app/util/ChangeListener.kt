/*
 * Callback that receives an observable together with its old and new values.
 */
package ir.quavilin.peltetia.app.util

interface ChangeListener<T> {
    fun changed(observable: ObservableValue<out T>, oldValue: T, newValue: T)
}
