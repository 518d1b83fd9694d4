/*
 * Groups Android permission names into arrays by feature, exposed through @JvmField as plain
 * static fields for Java callers.
 */
@file:JvmName("Permissions")

package ir.quavilin.peltetia.common

import android.Manifest

object Permissions {
@JvmField
val downloadPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmField
val readSmsPermissions = arrayOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_SMS)

@JvmField
val callPhonePermissions = arrayOf(
        Manifest.permission.CALL_PHONE)
}
