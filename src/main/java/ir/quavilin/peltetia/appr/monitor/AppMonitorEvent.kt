/*
 * A Room row for one package event, with Gson names for sending it. record fills a new event with
 * a package, version, event code and the current time. It then hands the event to
 * AppMonitorRepository.
 */
package ir.quavilin.peltetia.appr.monitor

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A package change seen on the device (1 added, 2 replaced, 3 removed, 4 data cleared, 5 first
 * launch), kept until the next app sync sends it to the server.
 */
@Entity(tableName = "app")
class AppMonitorEvent {
    @PrimaryKey
    @SerializedName("i")
    var id: String = UUID.randomUUID().toString()
    @SerializedName("p")
    var packageName: String? = null
    @SerializedName("v")
    var versionCode: Int = 0
    @SerializedName("t")
    var time: Long = 0
    @SerializedName("e")
    var event: Int = 0

    companion object {
        @JvmStatic
        fun record(packageName: String, versionCode: Int, event: Int) {
            val monitorEvent = AppMonitorEvent()
            monitorEvent.packageName = packageName
            monitorEvent.versionCode = versionCode
            monitorEvent.event = event
            // The time is wall-clock milliseconds since the epoch, set when the event is recorded,
            // not when it is stored.
            monitorEvent.time = System.currentTimeMillis()
            AppMonitorRepository.getInstance().add(monitorEvent)
        }
    }
}
