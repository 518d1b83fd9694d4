package ir.quavilin.peltetia.base.fragment

import android.support.v4.app.Fragment

/**
 * Base of the program's fragments.
 */
abstract class BaseFragment : Fragment()
