/*
 * Thin static wrapper; thanks to @JvmStatic, Java callers can write LoginLauncher.launch(key).
 */
package ir.quavilin.peltetia.universe.user.login

/**
 * Starts the log-in flow for a pending LoginOperation: the options dialog, tagged with the
 * operation's key, lets the user log in or register and reports back to it.
 */
object LoginLauncher {
    @JvmStatic
    fun launch(key: String) {
        LoginOptionsDialog.show(key)
    }
}
