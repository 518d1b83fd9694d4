package ir.quavilin.peltetia.base.activity.base

/**
 * A screen asks its activity for these permissions; the answer comes back as a [PermissionResult]
 * with the same request code.
 */
class PermissionRequest(val requestCode: Int, val permissions: Array<String>)
