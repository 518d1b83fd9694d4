/*
 * Room entity for one debug log row, with static helpers that write or clear rows asynchronously
 * through callDb and read them synchronously.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.util.Log
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = "logs_table")
class Logs {
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @SerializedName("data")
    var data: String = ""

    @SerializedName("tag")
    var tag: String = ""

    @SerializedName("date")
    var date: Long = 0

    @SerializedName("code")
    var code: Int = 0

    constructor()

    @Ignore
    constructor(date: Long, tag: String, code: Int, data: String) {
        // Stores seconds, not milliseconds: 1,700,000 ms becomes 1,700.
        this.date = date / 1000
        this.tag = tag
        this.data = data
        this.code = code
    }

    companion object {
        private fun canLog(): Boolean {
            // Inserts go ahead while the count is at most 500, so sequential calls stop adding
            // once the table holds 501 rows.
            return DebugDataBase.getDatabase().getLogsDao().getSize() <= 500
        }

        @Ignore
        @JvmStatic
        operator fun get(count: Int): List<Logs> {
            // Runs on the caller's thread; with no ORDER BY, the row order is up to SQLite.
            return DebugDataBase.getDatabase().getLogsDao().getLast(count)
        }

        @Ignore
        @JvmStatic
        fun rlog(tag: String, code: Int, data: String) {
            callDb(DebugDataBase.getDatabase(), op = {
                if (canLog())
                    it.getLogsDao().insert(Logs(Date().time, tag, code, data))
            })
            // Logcat gets the line at once, while the stored row comes later on an io thread, if
            // canLog allows.
            Log.d(tag, data)
        }

        @Ignore
        @JvmStatic
        fun log(tag: String, data: String) {
            rlog(tag, 0, data)
        }

        @Ignore
        @JvmStatic
        fun logData(data: String) {

        }

        @Ignore
        fun truncate() {
            // Clears the table asynchronously, and no callback reports when it finishes.
            callDb(DebugDataBase.getDatabase(), op = {
                it.getLogsDao().deleteAllLogs()
            })
        }
    }
}
