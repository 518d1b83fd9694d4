package ir.quavilin.peltetia.universe

object IaUniverse {
    /**
     * Registers the app's atoms with Universe, so elements parsed afterwards find them.
     */
    fun initialise() {
        UniverseAtoms.initialize()
    }
}
