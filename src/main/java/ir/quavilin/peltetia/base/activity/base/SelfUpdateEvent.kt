package ir.quavilin.peltetia.base.activity.base

import ir.quavilin.peltetia.universe.misc.update.SelfUpdate

/**
 * Posted through EventBus when a newer version of the app is offered; the home page shows its
 * update banner.
 */
class SelfUpdateEvent(val updateInfo: SelfUpdate)
