/*
 * Loads typefaces and applies them to TextViews. Names that start with "asset:" are read from the
 * app's assets and cached in a map that is locked while in use; any other name goes to
 * Typeface.create. The name-based setTypeFace loads through load and hands the result to the
 * Typeface overload, which also applies an optional size in sp.
 */
package ir.quavilin.peltetia.core.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import ir.quavilin.peltetia.app.AppContext

object TypefaceUtil {

    const val DEFUALT_TYPE_FACE = "asset:IRANSansMobile_Light.ttf"

    private val sCachedFonts = HashMap<String, Typeface>()

    fun load(context: Context, familyName: String? = DEFUALT_TYPE_FACE, style: Int = 0): Typeface? {
        // A null name falls back to the default asset font, so only non-null names reach
        // Typeface.create below.
        val fontName = familyName ?: DEFUALT_TYPE_FACE
        if (fontName.startsWith("asset:")) {

            synchronized(sCachedFonts) {
                try {
                    if (!sCachedFonts.containsKey(fontName)) {

                        // cached under the full "asset:" name, loaded without the prefix
                        val typeface = Typeface.createFromAsset(context.assets, fontName.substring(6))
                        sCachedFonts[fontName] = typeface

                        return typeface
                    }
                } catch (exception: Exception) {
                    // A failed asset load returns Typeface.DEFAULT without caching it, so the next
                    // call tries again.
                    return Typeface.DEFAULT
                }
                return sCachedFonts[fontName]
            }
        } else {
            // Only on this path is style applied; the asset fonts above ignore it.
            return Typeface.create(familyName, style)
        }
    }

    fun setTypeFace(textView: TextView, fontName: String? = DEFUALT_TYPE_FACE,
                    fontStyle: Int = Typeface.NORMAL, size: Float? = null) {
        val typeface = load(AppContext.instance, fontName, fontStyle)
        if (typeface != null)
            setTypeFace(textView, typeface, size)
        else
            setTypeFace(textView, size = size)
    }

    fun setTypeFace(textView: TextView,
                    typeface: Typeface = load(AppContext.instance, DEFUALT_TYPE_FACE)
                            ?: throw IllegalArgumentException("TypefaceUtil.load for default TypeFace IRANSansMobile_Light.ttf return null"),
                    size: Float? = null) {
        textView.typeface = typeface
        if (size != null)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
