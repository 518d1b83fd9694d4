/*
 * Sets up app startup. The RTMQ client connects to the host and port from resources, with retry
 * enabled and RtmqListener handling both connection and message callbacks. Startup also
 * initialises IaUniverse after the base universe setup. The instance id sent to RTMQ is a random
 * UUID that is created once and then kept in preferences.
 */
package ir.quavilin.peltetia.app

import com.peltetia.lib.smartutils.AppStorage
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.core.util.RtmqListener
import ir.quavilin.peltetia.provider.GenericFileProvider
import ir.quavilin.peltetia.universe.IaUniverse
import ir.quavilin.rtmq.android.connector.ConnectorConfig
import ir.quavilin.rtmq.android.connector.Rtmq
import java.util.UUID

class IaApplication : MainApplication() {

    override val fileProviderAuthority: String
        get() = requireNotNull(GenericFileProvider::class.qualifiedName)

    override fun initRTMQ() {
        val config = ConnectorConfig.Builder()
                .setServer(getString(R.string.rtmq_host), resources.getInteger(R.integer.rtmq_port))
                .setRetryEnabled(true)
                .setConnectionListener(RtmqListener.getInstance())
                .setMessageListener(RtmqListener.getInstance())
                .setToken("RTMQ_APP_ID_PLACEHOLDER")
                .setInstanceId(orCreateUUID)
                .build()
        // connectAll starts a connection for each configuration added, which here is only the one
        // built above.
        Rtmq.initialize(this).addConfiguration(config).build().connectAll()
    }

    override fun initUniverse() {
        super.initUniverse()
        IaUniverse.initialise()
    }

    /**
     * Synchronized so that two concurrent first calls cannot each create and store a different
     * UUID.
     */
    @get:Synchronized
    private val orCreateUUID: String
        get() {
            var uuid = AppStorage.getPreferences(this)
                .getString("IaRtmqListener", null)
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                AppStorage.getCachedPreferences()!!.edit().putString("IaRtmqListener", uuid).apply()
            }
            return uuid
        }
}
