package ir.quavilin.peltetia.universe

object IaUniverse {
    /**
     * Currently does nothing; calling it has no effect.
     */
    fun initialise() {

    }
}
