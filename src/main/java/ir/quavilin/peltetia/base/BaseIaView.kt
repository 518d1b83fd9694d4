/*
 * One method every presenter-driven view must supply: showing a text message.
 */
package ir.quavilin.peltetia.base

/**
 * A view driven by a [BaseIaPresenter].
 */
interface BaseIaView {
    fun showMessage(message: String)
}
