/*
 * Picasso-based image helpers, plus a toast shortcut and a lookup by file name. The path and
 * resource forms of displayImage each create a RequestCreator, return early when there is nothing
 * to show, and hand off to the RequestCreator form. That form applies the optional placeholder,
 * resize, transformations and no-fade settings, then loads into the view. getImageBitmap loads a
 * bitmap synchronously instead.
 */
package ir.quavilin.peltetia.app.util

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.DrawableRes
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import ir.quavilin.peltetia.appr.common.RemoteFile
import com.peltetia.lib.universe.image.Dimension

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmOverloads
fun displayImage(path: String?, target: ImageView?,
                 placeHolder: Int? = null,
                 noFade: Boolean = false,
                 resizeDimension: Dimension? = null,
                 callback: Callback? = null,
                 transformations: List<Transformation>? = null) {

    target ?: return
    // A null or empty path returns without touching the view, so whatever it showed before stays.
    if (TextUtils.isEmpty(path)) return

    val requestCreator = Picasso.get().load(path)
    displayImage(requestCreator, target, placeHolder, noFade, resizeDimension, callback, transformations)
}

@JvmOverloads
fun displayImage(@DrawableRes resourceId: Int, target: ImageView?,
                 placeHolder: Int? = null,
                 noFade: Boolean = false,
                 resizeDimension: Dimension? = null,
                 callback: Callback? = null,
                 transformations: List<Transformation>? = null) {

    target ?: return

    val requestCreator = Picasso.get().load(resourceId)
    displayImage(requestCreator, target, placeHolder, noFade, resizeDimension, callback, transformations)
}

/**
 * On a top-level function the lock is the file's class, so configuring and starting loads is
 * serialized across threads.
 */
@JvmOverloads
@Synchronized
fun displayImage(requestCreator: RequestCreator, target: ImageView?,
                 placeHolder: Int? = null,
                 noFade: Boolean = false,
                 resizeDimension: Dimension? = null,
                 callback: Callback? = null,
                 transformations: List<Transformation>? = null) {

    placeHolder?.let {
        requestCreator.placeholder(it)
    }
    resizeDimension?.let {
        requestCreator.resize(it.width(), it.height())
    }
    transformations?.let { trans ->
        requestCreator.transform(trans)
    }
    if (noFade)
        requestCreator.noFade()
    // The callback may be null, in which case no success or error is reported.
    requestCreator.into(target, callback)
}

fun getImageBitmap(path: String?): Bitmap? {
    var f = path
    // An empty path is treated the same as null and gives a null result.
    if (TextUtils.isEmpty(path))
        f = null

    return if (null != f) {
        val requestCreator = Picasso.get().load(f)
        // This blocks until the image is loaded, and Picasso refuses it on the main thread.
        requestCreator.get()
    } else null
}

fun List<RemoteFile>.getByFileName(fileName: String?): RemoteFile? {
    for (file in this) {
        // The first match wins, and a null fileName matches a file whose name is null.
        if (file.fileName == fileName) {
            return file
        }
    }
    return null
}
