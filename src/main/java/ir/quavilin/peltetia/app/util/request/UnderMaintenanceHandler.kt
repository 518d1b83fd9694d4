/*
 * Handles errors by opening UnderMaintenanceActivity as a fresh task, unless a stored preference
 * says that screen is already on top. Its follow-up request is built from FailureRequestBuilder
 * with init bypassed, and it expects the empty MaintenanceResponse type.
 */
package ir.quavilin.peltetia.app.util.request

import android.content.Intent
import android.util.Log
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.handler.ErrorHandler
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.UnderMaintenanceActivity
import okhttp3.Response

class UnderMaintenanceHandler : ErrorHandler<UnderMaintenanceHandler.MaintenanceResponse>() {
    override fun onError(e: Exception) {
        super.onError(e)
        // The flag is read from preferences on every error. It defaults to false, so the activity
        // starts when the flag was never written.
        if (!isUnderMaintenanceTop) startMaintenanceActivity()
    }

    private val isUnderMaintenanceTop: Boolean
        get() = AppStorage.getPreferences(AppContext.instance)
                .getBoolean("UNDER_MAINTENANCE_IS_TOP", false)
    override fun request(response: Response?): Sword.SwordBuilder<MaintenanceResponse> {
        return Sword.fromRequestBuilder(FailureRequestBuilder, MaintenanceResponse::class.java, this).setByPassInit(true)
    }

    override fun onSuccess(response: MaintenanceResponse?) {
        super.onSuccess(response)
        Log.i("Maintenance", "req in :success")
    }

    private fun startMaintenanceActivity() {
        val intent = Intent()
        intent.setClass(AppContext.instance, UnderMaintenanceActivity::class.java)
        intent.setAction(UnderMaintenanceActivity::class.java.getName())
        // NEW_TASK allows starting from a context that is not an Activity. Combined with
        // CLEAR_TASK, it empties the task first so the maintenance screen stands alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppContext.instance.startActivity(intent)
        Log.i("Maintenance", "need to start activity")
    }

    inner class MaintenanceResponse
}
