/*
 * Sets a TextView's text from wrapped text elements. setTextEl and setTextTx show nothing for null
 * input, while setTextVa throws on null and formats the wrapper's text into the value's format
 * string.
 */
package ir.quavilin.peltetia.core.util

import android.widget.TextView
import ir.quavilin.peltetia.universe.models.TextElement
import ir.quavilin.peltetia.universe.models.TextValue
import ir.quavilin.peltetia.universe.update_center.ElementWrapper

fun TextView.setTextEl(text: ElementWrapper<TextElement.Basic>?) {
    setTextTx(text?.value)
}

fun TextView.setTextTx(text: TextElement?) {
    this.text = text?.text
}

fun TextView.setTextVa(text: ElementWrapper<TextValue>?) {
    this.text = String.format(text!!.value.text!!,
            text.value.wrapper!!.value.text)
}
