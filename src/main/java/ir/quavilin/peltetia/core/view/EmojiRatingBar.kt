/*
 * Builds five ImageViews in a horizontal row. A tap stores the face's 1-based place in rating and
 * then tells the listener, if one is set. Setting rating marks faces as selected from the left.
 */
package ir.quavilin.peltetia.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import ir.quavilin.android.iranapp.R

/**
 * Five faces from very bad to excellent; tapping one sets the rating to its place (1 to 5).
 */
class EmojiRatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val faces = ArrayList<ImageView>()
    private var listener: ((Int) -> Unit)? = null

    var rating: Int = 0
        set(value) {
            field = value
            // Faces whose index is below the value are selected: rating 3 selects indices 0, 1 and
            // 2, 0 clears them all, and any value above 5 selects all five.
            faces.forEachIndexed { index, face -> face.isSelected = index < value }
        }

    init {
        orientation = HORIZONTAL
        for (i in 1..5) {
            val face = ImageView(context)
            // The first two faces use the dislike image and the last three the like image.
            face.setImageResource(if (i <= 2) R.drawable.ic_dislike_non else R.drawable.ic_like_non)
            face.setOnClickListener {
                rating = i
                listener?.invoke(i)
            }
            faces.add(face)
            addView(face)
        }
    }

    fun setRatingChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
