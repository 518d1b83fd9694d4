/*
 * Opens AvatarUploaderActivity with the element as its "element" extra, started for result with
 * request code 1002 when given an Activity.
 */
package ir.quavilin.peltetia.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.peltetia.lib.universe.core.element.Element

object AvatarUploader {
    fun show(context: Context, element: Element) {
        val intent = Intent(context, AvatarUploaderActivity::class.java)
        intent.putExtra("element", element as Parcelable)
        // Android requires NEW_TASK to start an activity from a non-Activity context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (context is Activity) {
            context.startActivityForResult(intent, 1002)
        } else {
            context.startActivity(intent)
        }
    }
}
