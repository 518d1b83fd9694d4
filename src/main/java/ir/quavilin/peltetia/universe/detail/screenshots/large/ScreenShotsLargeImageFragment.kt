/*
 * Shows one screenshot at full size. The URL is put into the argument bundle by newInstance and
 * read back in onCreate. Once the view exists, onViewCreated sets up the loading overlay and the
 * image view, then starts loadImage. The fragment is its own Picasso Callback: onSuccess hides the
 * loading indicator, and onError shows a failure message whose retry button runs loadImage again.
 * loading and ivScreenShot are lateinit, so they can only be used after onViewCreated.
 */
package ir.quavilin.peltetia.universe.detail.screenshots.large

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.smartloading.ILoading
import com.peltetia.lib.smartloading.LoadingController
import com.peltetia.lib.smartutils.CommonUtils
import com.squareup.picasso.Callback
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.ui.FitImageView

class ScreenShotsLargeImageFragment : Fragment(), Callback {
    internal lateinit var loading: LoadingController
    private var screenShotUrl: String? = null

    private lateinit var ivScreenShot: FitImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // The fragment needs the bundle built by newInstance, and it refuses to start when the URL
        // key is absent.
        if (args == null || !args.containsKey(ARG_SCREEN_SHOT_URL))
            throw RuntimeException("argument screen shot url not found. args=" + args!!)

        screenShotUrl = args.getString(ARG_SCREEN_SHOT_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.app_detail_screenshots_large_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is built here and not in onCreate because it needs the inflated v_loading view.
        // loadImage and both callbacks use it, so it must be set before loadImage runs.
        loading = LoadingController(context, LoadingController.LoadingViewHolder(view.findViewById(R.id.v_loading), null))

        ivScreenShot = view.findViewById(R.id.iv_screenShot)

        loadImage()
    }

    private fun loadImage() {
        loading.showLoading()

        // The stored value is passed through Urls.getUrl before display, not used as is.
        val url = Urls.getUrl(screenShotUrl)
        displayImage(url, ivScreenShot, callback = this)
    }

    override fun onSuccess() {
        loading.stopLoading()
    }

    override fun onError(e: Exception) {
        // Retry goes back through loadImage, so the loading indicator shows again before the new
        // request starts.
        loading.showMessage(CommonUtils.getStringOrNull(context, R.string.errorOperationFailed), CommonUtils.getStringOrNull(context, R.string.retry), null, null, object : ILoading.ButtonClickListener {
            override fun onLoadingButtonClick(button: ILoading.LoadingButton) {
                loadImage()
            }
        })
    }

    companion object {
        private val ARG_SCREEN_SHOT_URL = "arg_screenShot_url"

        fun newInstance(screenShotUrl: String): ScreenShotsLargeImageFragment {
            val fragment = ScreenShotsLargeImageFragment()
            val args = Bundle()
            args.putString(ARG_SCREEN_SHOT_URL, screenShotUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
