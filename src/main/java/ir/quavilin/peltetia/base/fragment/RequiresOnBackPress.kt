/*
 * Implemented by fragments; false leaves the back press unconsumed.
 */
package ir.quavilin.peltetia.base.fragment

/**
 * A fragment that handles the back key itself; true when it consumed the press.
 */
interface RequiresOnBackPress {
    fun onBackPressed(): Boolean
}
