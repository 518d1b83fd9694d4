/*
 * Runs one pass and then finishes. onCreate opens the system picker. onActivityResult decodes,
 * scales and JPEG-encodes the image and posts it as multipart form data through Sword. The Sword
 * callback then sets the result. The element comes from the "element" extra and must be a
 * PicImage, or the cast fails.
 */
package ir.quavilin.peltetia.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.universe.core.element.Element
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

/**
 * Lets the user pick an image, scales it to the size the [PicImage] element asks for and posts it
 * under the element's upload key to its upload url. RESULT_OK goes back when the server took it;
 * otherwise the "msg" extra carries the error.
 */
class AvatarUploaderActivity : Activity(), SwordCallback<Any> {

    private lateinit var element: PicImage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        element = intent.getParcelableExtra<Element>("element") as PicImage
        // Only on first start: after a recreation the picker is already open and its result still
        // arrives.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Another request code, a cancelled pick or a missing uri finishes without setting a
        // result, so the caller gets RESULT_CANCELED with no "msg".
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || uri == null) {
            finish()
            return
        }
        // A failed decode gives null, and so does a null stream through ?.; both paths end in
        // onError.
        val picked = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (picked == null) {
            onError(IllegalArgumentException("not an image: $uri"))
            return
        }
        // Scales only when both sizes are positive, and does not keep the aspect ratio: a 1000x500
        // image asked for as 200x200 comes out 200x200.
        val bitmap = if (element.width > 0 && element.height > 0)
            Bitmap.createScaledBitmap(picked, element.width, element.height, true) else picked
        // The whole JPEG, at quality 90, is held in memory as bytes.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(element.uploadKey, "avatar.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                .build()
        // The response is parsed as Any and then ignored by onSuccess.
        Sword.fromRequest(Urls.newRequest(element.uploadUrl).post(body).build(), Any::class.java, this).build().execute()
    }

    override fun onSuccess(data: Any?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onError(e: Exception) {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("msg", ErrorUtils.getErrorMessage(e)))
        finish()
    }

    companion object {
        private const val PICK_IMAGE = 1
    }
}
