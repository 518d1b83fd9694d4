/*
 * Data class: two events with the same type are equal.
 */
package ir.quavilin.peltetia.base.activity.base

/**
 * A command posted through EventBus to the shown screens.
 */
data class CommandEvent(val type: Type) {
    enum class Type {
        FINISH_ACTIVITY, SCROLL_TO_END
    }
}
