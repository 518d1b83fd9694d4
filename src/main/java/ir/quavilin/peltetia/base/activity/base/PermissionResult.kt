package ir.quavilin.peltetia.base.activity.base

/**
 * The answer to a [PermissionRequest].
 */
class PermissionResult(val requestCode: Int, val permissions: Array<out String>, val grantResults: IntArray)
