/*
 * Screen shown while the service is under maintenance. While it is up it stores a
 * "UNDER_MAINTENANCE_IS_TOP" flag as true. The retry button posts the device's hashed ids to the
 * static "token" URL through Sword, with this activity as the callback. On success it finishes,
 * starts InitActivity and clears the flag. On error it keeps the flag set and hides the progress
 * wheel. onDestroy also clears the flag.
 */
package ir.quavilin.peltetia.app.util

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.peltetia.lib.smartloading.ProgressWheel
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.activity.InitActivity
import ir.quavilin.peltetia.core.model.DeviceInfo
import okhttp3.FormBody
import okhttp3.Request

class UnderMaintenanceActivity : AppCompatActivity(), SwordCallback<UnderMaintenanceActivity.DummyModel> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_under_maintenance)
        setUnderMaintenanceTop(true)
        pbLoading = findViewById(R.id.pb_loading)
        findViewById<View>(R.id.btnRetry).setOnClickListener {
            retryRequest()
        }
    }
    /**
     * Assigned in onCreate; the !! uses elsewhere depend on that having run first.
     */
    private var pbLoading: ProgressWheel? = null

    private fun retryRequest() {
        pbLoading!!.visibility = View.VISIBLE
        val body = FormBody.Builder()
                .add("udk", DeviceInfo.getHashedAndroidId())
                .add("udk_old", DeviceInfo.getInstance().md5AndroidId)
                .build()
        // DummyModel has no fields, so only whether the call succeeded or failed matters.
        Sword.fromRequestBuilder(RequestProvider(body), DummyModel::class.java, this)
                .build()
                .execute()
    }

    override fun onDestroy() {
        super.onDestroy()
        setUnderMaintenanceTop(false)
    }

    override fun onSuccess(response: DummyModel?) {
        // The activity finishes before InitActivity starts, so going back does not return to this
        // screen.
        finish()
        startActivity(Intent(this, InitActivity::class.java))
        pbLoading!!.visibility = View.GONE
        setUnderMaintenanceTop(false)
    }

    override fun onError(e: Exception) {
        // The flag is set back to true after a failed retry.
        setUnderMaintenanceTop(true)
        pbLoading!!.visibility = View.GONE
    }

    private fun setUnderMaintenanceTop(isTop: Boolean) {
        // commit writes synchronously, so the flag is stored before the next step runs.
        AppStorage.getEditor(AppContext.getContext()).putBoolean("UNDER_MAINTENANCE_IS_TOP", isTop).commit()
    }

    /**
     * Builds the POST request from the prepared form body when Sword asks for it.
     */
    private class RequestProvider internal constructor(private val body: FormBody) : RequestBuilder {

        override fun buildRequest(): Request {
            return Urls.newRequest()
                    .url(Urls.newStaticUrl("token").build())
                    .post(body)
                    .build()
        }
    }

    inner class DummyModel

    companion object
}
