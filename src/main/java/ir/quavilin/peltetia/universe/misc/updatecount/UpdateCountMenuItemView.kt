/*
 * A single method looks up the count text view by id on every call, writes the number and sets its
 * visibility.
 */
package ir.quavilin.peltetia.universe.misc.updatecount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ir.quavilin.android.iranapp.R

/**
 * The toolbar's updates icon with the number of updatable apps; no number is shown for zero.
 */
class UpdateCountMenuItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun updateCount(count: Int) {
        val countView = findViewById<TextView>(R.id.tv_updateCount)
        countView.text = count.toString()
        // INVISIBLE keeps the badge's space in the layout. For example, 0 or -2 hide it, and 3
        // shows "3".
        countView.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }
}
