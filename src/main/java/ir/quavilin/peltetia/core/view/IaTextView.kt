/*
 * Custom text view that, when inflated from XML, reads a font name and a style from its styleable
 * attributes and passes both to TypefaceUtil to set its typeface.
 */
package ir.quavilin.peltetia.core.view

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.core.util.TypefaceUtil

class IaTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Views built in code have no attribute set, so they keep the inherited typeface.
        if (attrs == null) return  // use default values
        val a = context.obtainStyledAttributes(attrs, R.styleable.IaTextView)
        var fontName = a.getString(0)
        val style = a.getInt(1, Typeface.NORMAL)

        TypefaceUtil.setTypeFace(this, fontName, style)
        a.recycle()
    }
}
