/*
 * A custom image view that sizes itself by a fit mode read from XML or set in code: square from
 * the given width, width from height, height from width, or height from the shorter display side.
 * The aspect ratio comes from the shown bitmap or from a ratio Dimension. If neither is available,
 * or the relevant spec size is zero, measuring falls back to normal ImageView rules. getSize
 * repeats the same math outside layout. setImageUrl stores the url and waits until the view has a
 * size, then loadImage passes that size to the loader as the resize target.
 */
package ir.quavilin.peltetia.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.squareup.picasso.Callback
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import com.peltetia.lib.universe.image.Dimension
import ir.quavilin.peltetia.core.model.DeviceInfo

open class FitImageView : android.support.v7.widget.AppCompatImageView {

    /**
     * Holds one of the companion FIT_ constants; any other value makes onMeasure use default
     * measuring and getSize return null.
     */
    private var fitType = FIT_UNDEFINED
    protected var url: String? = null
    protected var callback: Callback? = null

    /**
     * The shorter of the two display sides from DisplayInfo, used as the target width by
     * FIT_SCREEN_WIDTH.
     */
    private var deviceWidth: Int = 0
    /**
     * Ratio used when no bitmap is found; in the fit-by-width paths it is checked before the
     * bitmap and wins over it.
     */
    private var dimension: Dimension? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context
                .obtainStyledAttributes(attrs, R.styleable.FitImageView)
            fitType = a.getInt(R.styleable.FitImageView_fitBy, FIT_UNDEFINED)
            val fitToSidesWidth = a.getInt(R.styleable.FitImageView_ratioWidth, 0)
            val fitToSidesHeight = a.getInt(R.styleable.FitImageView_ratioHeight, 0)
            // Kept only when both attributes are positive, so a zero side never reaches the
            // divisions below; for example 16 and 9 give a 16x9 ratio.
            if (fitToSidesWidth > 0 && fitToSidesHeight > 0) dimension = Dimension.of(fitToSidesWidth, fitToSidesHeight)
            a.recycle()
        }

        val displayInfo = DeviceInfo.DisplayInfo.getInstance(context)
        deviceWidth = Math.min(displayInfo.width, displayInfo.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the clause matching fitType runs its helper; a helper returning false leaves done
        // false so the superclass measures instead.
        val done = fitType == FIT_SQUARE && measureSquare(widthMeasureSpec, heightMeasureSpec) ||
                fitType == FIT_BY_HEIGHT && measureFitByHeight(widthMeasureSpec, heightMeasureSpec) ||
                fitType == FIT_BY_WIDTH && measureFitByWidth(widthMeasureSpec, heightMeasureSpec, View.MeasureSpec.getSize(widthMeasureSpec).toDouble()) ||
                fitType == FIT_SCREEN_WIDTH && measureFitByWidth(widthMeasureSpec, heightMeasureSpec, deviceWidth.toDouble())

        if (!done) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureSquare(widthMeasureSpec: Int, heightMeasureSpec: Int): Boolean {
        // Only the width spec is read; the height spec is ignored.
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
        return true
    }

    private fun measureFitByHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Boolean {
        val height = View.MeasureSpec.getSize(heightMeasureSpec).toDouble()

        var bitmap: Bitmap? = null
        val drawable = drawable
        if (drawable != null) {
            if (drawable is BitmapDrawable)
                bitmap = drawable.bitmap
            else if (drawable is TransitionDrawable) { // hack for finding bitmap size
                val lastDrawable = drawable.getDrawable(drawable.numberOfLayers - 1)
                if (lastDrawable is BitmapDrawable) bitmap = lastDrawable.bitmap
            }
        }

        if (height == 0.0) {
            return false
        }
        val aspectRation: Double
        if (bitmap == null) {
            // With no bitmap and no ratio there is nothing to derive a width from.
            val dim = dimension ?: return false
            aspectRation = dim.width().toDouble() / dim.height()
        } else {
            aspectRation = bitmap.width.toDouble() / bitmap.height
        }
        // Example: height 300 and an 800x600 bitmap give a ratio of 1.333 and a width of 400,
        // which is then capped at the screen width.
        var wantedWidth = Math.floor(aspectRation * height)
        val screenWidth = resources.displayMetrics.widthPixels.toDouble()
        if (wantedWidth > screenWidth) wantedWidth = screenWidth

        setMeasuredDimension(wantedWidth.toInt(), height.toInt())
        return true
    }

    private fun measureFitByWidth(widthMeasureSpec: Int, heightMeasureSpec: Int, width: Double): Boolean {
        if (width == 0.0) {
            return false
        }
        var bitmap: Bitmap? = null
        val drawable = drawable
        // Unlike fit-by-height, a TransitionDrawable is not unwrapped here, so during a transition
        // only the Dimension can supply a ratio.
        if (drawable != null && drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        }
        val wantedHeight: Double
        val dim = dimension
        if (dim == null) {
            if (bitmap == null) {
                return false
            }
            // Example: width 1080 and an 800x600 bitmap give floor(600 * 1080 / 800) = 810.
            wantedHeight = Math.floor(bitmap.height * width / bitmap.width)
        } else {
            wantedHeight = Math.floor(width * dim.height() / dim.width())
        }
        // In screen mode the height comes from deviceWidth, but the measured width is the current
        // displayMetrics width, which in landscape is the longer side.
        if (fitType == FIT_SCREEN_WIDTH) {
            setMeasuredDimension(resources.displayMetrics.widthPixels, wantedHeight.toInt())
        } else {
            setMeasuredDimension(width.toInt(), wantedHeight.toInt())
        }
        return true
    }

    /**
     * Returns [width, height] or null using the measure rules, but without the screen-width cap
     * and reading only a plain BitmapDrawable.
     */
    fun getSize(width: Int, height: Int): IntArray? {
        return when (fitType) {
            FIT_UNDEFINED -> null
            FIT_BY_HEIGHT -> getSizeFitByHeight(height.toDouble())
            FIT_BY_WIDTH -> getSizeFitByWidth(width.toDouble())
            FIT_SQUARE -> getSizeSquare(width)
            FIT_SCREEN_WIDTH -> getSizeFitByWidth(deviceWidth.toDouble())
            else -> null
        }
    }

    private fun getSizeSquare(size: Int): IntArray {
        return intArrayOf(size, size)
    }

    private fun getSizeFitByHeight(viewHeight: Double): IntArray? {
        var bitmap: Bitmap? = null
        val drawable = drawable
        if (drawable != null && drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        }

        if (viewHeight == 0.0) {
            return null
        }
        val aspectRation: Double
        if (bitmap == null) {
            val dim = dimension ?: return null
            aspectRation = dim.width().toDouble() / dim.height()
        } else {
            aspectRation = bitmap.width.toDouble() / bitmap.height
        }
        val viewWidth = Math.floor(aspectRation * viewHeight).toInt()
        return intArrayOf(viewWidth, viewHeight.toInt())
    }

    private fun getSizeFitByWidth(viewWidth: Double): IntArray? {
        if (viewWidth == 0.0) {
            return null
        }
        var bitmap: Bitmap? = null
        val drawable = drawable
        if (drawable != null && drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        }
        val viewHeight: Double
        val dim = dimension
        if (dim == null) {
            if (bitmap == null) {
                return null
            }
            viewHeight = Math.floor(bitmap.height * viewWidth / bitmap.width)
        } else {
            viewHeight = Math.floor(viewWidth * dim.height() / dim.width())
        }

        return intArrayOf(viewWidth.toInt(), viewHeight.toInt())
    }

    fun setDimension(dimension: Dimension?) {
        this.dimension = dimension
    }

    fun setFitType(fitType: Int) {
        this.fitType = fitType
    }

    protected open fun loadImage() {
        // An empty result from Urls.getUrl is reported through the callback as an error, quoting
        // the stored url, instead of loading.
        val url = Urls.getUrl(url)
        if (TextUtils.isEmpty(url)) {
            callback?.onError(Exception("Image Url is not valid: " + this.url))
        } else
            displayImage(url, this,
                resizeDimension = Dimension.of(width, height),
                callback = callback
            )
    }

    fun setImageUrl(url: String?) {
        // A null url is ignored and the previous url stays.
        if (url == null) return
        this.url = url

        // Before the first layout both sides are zero; because of the && a view with only one zero
        // side loads at once.
        if (height <= 0 && width <= 0) {
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed first so it fires once; returning false cancels this draw pass, and
                    // if the size is still zero no load happens for this call.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    if (height <= 0 && width <= 0) return false
                    loadImage()
                    return false
                }
            })
        } else
            loadImage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests a redraw every time the view is attached to a window.
        invalidate()
    }

    fun setImageLoadListener(callback: Callback) {
        this.callback = callback
    }

    companion object {
        var TAG = "FitImageView"
        /**
         * Mode values stored in fitType and compared in onMeasure and getSize.
         */
        val FIT_UNDEFINED = 0
        val FIT_BY_HEIGHT = 1
        val FIT_BY_WIDTH = 2
        val FIT_SCREEN_WIDTH = 3
        val FIT_SQUARE = 4
    }
}
