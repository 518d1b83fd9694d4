package ir.quavilin.peltetia.base.activity.base

import com.peltetia.lib.universe.core.element.Element

/**
 * Asks the shown TargetActivity (through EventBus) to open a target; the tag names the sender.
 */
data class ShowTargetEvent(val tag: String, val target: Element)
