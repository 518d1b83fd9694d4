package ir.quavilin.peltetia.base.activity.base

/**
 * Posted through EventBus to the shown screens, which log it.
 */
class ShowSnackBarEvent
