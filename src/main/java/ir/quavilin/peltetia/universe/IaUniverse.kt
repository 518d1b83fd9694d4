package ir.quavilin.peltetia.universe

object IaUniverse {
    /**
     * Loads the app's atoms (UniverseAtoms) into the Universe that MainApplication.initUniverse
     * has started.
     */
    fun initialise() {
        UniverseAtoms.initialize()
    }
}
