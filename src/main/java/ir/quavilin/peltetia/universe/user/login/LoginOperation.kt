/*
 * Tracks one pending login as a registry entry under a random UUID key. login stores and loads it,
 * and onLoad passes the key to LoginLauncher; get finds the entry by that key, succeed unregisters
 * it and reports onSuccess, and release reports onCancel.
 */
package ir.quavilin.peltetia.universe.user.login

import ir.quavilin.peltetia.common.operation.RegistryItem
import java.util.UUID

class LoginOperation protected constructor(key: String, private val listener: LoginOperation.LoginListener?) : RegistryItem(key) {
    interface LoginListener {
        fun onSuccess()
        fun onCancel()
    }

    override fun onLoad() {
        // hands this operation's key to the login flow so it can report back
        LoginLauncher.launch(getKey())
    }

    override fun release() {
        super.release()
        listener?.onCancel()
    }

    fun succeed() {
        unregister()
        listener?.onSuccess()
    }

    companion object {
        @JvmStatic
        operator fun get(key: String): LoginOperation? {
            // A registry item of another type stored under this key makes this cast throw.
            return RegistryItem.get(key) as LoginOperation?
        }

        @JvmStatic
        @JvmOverloads
        fun login(listener: LoginListener? = null, showInDialog: Boolean = false) {
            val key = UUID.randomUUID().toString()
            RegistryItem
                    .put(key, LoginOperation(key, listener))
                    .load<LoginOperation>()
        }
    }
}
