/*
 * Subclasses provide the tag and the dialog; onCreate shows the dialog once, under that tag, after
 * DataHolderActivity's setup.
 */
package ir.quavilin.peltetia.base.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import ir.quavilin.peltetia.base.activity.base.DataHolderActivity

/**
 * A translucent activity that only shows a dialog fragment (under [key]); the dialog finishes it.
 */
@SuppressLint("Registered")
abstract class TranslucentFragmentDialogWrapperActivity : DataHolderActivity() {

    abstract val key: String

    abstract fun onCreateDialogFragment(savedInstanceState: Bundle?): DialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier dialog under the same tag, so
        // this check keeps a second copy from being stacked on top of it.
        if (supportFragmentManager.findFragmentByTag(key) == null) {
            onCreateDialogFragment(savedInstanceState).show(supportFragmentManager, key)
        }
    }
}
