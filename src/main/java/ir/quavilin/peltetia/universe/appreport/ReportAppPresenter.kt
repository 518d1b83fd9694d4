/*
 * Drives a screen for reporting a problem with an app: it fills the view with radio buttons for
 * report reasons, then posts the chosen status and description as a form to the element's URL and
 * passes the result back to the view. Reasons come from the selected report's sub-items or, when
 * nothing is selected, from a JSON string resource that is parsed once and cached. setElement,
 * setAppId and setAppVersion must be called before sendReport, or reading the lateinit fields
 * throws. An error code of 440 starts a login, and a successful login sends the report again.
 */
package ir.quavilin.peltetia.universe.appreport

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.universe.user.login.LoginOperation
import okhttp3.FormBody
import okhttp3.Request

class ReportAppPresenter(internal var view: ReportAppInterface) : SwordCallback<AppReportResponse> {

    /**
     * Filled on the first read of reports, so the resource JSON is parsed only once.
     */
    private var rootReports: List<ReportModel>? = null
    internal lateinit var element: NetworkElement.Basic
    private lateinit var appId: String
    private var appVersion: Int = 0
    var selectedReport: ReportModel? = null

    // Sub-reports of the selected report, or the root reasons parsed from resources
    val reports: List<ReportModel>
        get() {
            // A selected report whose subItems is null throws here instead of falling back to the
            // root reasons.
            selectedReport?.run {
                subItems?.let {
                    return it
                }
                throw IllegalArgumentException("subReports is null: $selectedReport")
            }

            if (rootReports == null) {
                rootReports = SwordConfig.getInstance().gson
                        .fromJson(view.appContext.getString(R.string.report_reasons), object : TypeToken<List<ReportModel>>() {}.type)
            }

            return rootReports ?: throw IllegalArgumentException("rootReports is null")
        }

    fun present() {
        view.bindView()
        addItems()
    }

    /**
     * With no argument it uses reports, so the current selection decides whether sub-items or root
     * reasons are shown.
     */
    fun addItems(subItems: List<ReportModel>? = null) {
        subItems?.run {
            for (item in this) {
                view.addRadioButton(view.getRadioButton(item))
            }
        } ?: run {
            for (item in reports) {
                view.addRadioButton(view.getRadioButton(item))
            }
        }
    }

    fun sendReport() {
        view.setLoading(true)

        // Status and description are read from the view when the report is sent, and the version
        // field is a fixed 61 rather than appVersion.
        val body = FormBody.Builder()
                .add("app_id", appId)
                .add("a_v", appVersion.toString())
                .add("status", view.status.toString())
                .add("description", view.description)
                .add("model", Build.MODEL)
                .add("version", 61.toString())
                .build()

        Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request {
                return Urls.newRequest(element.url)
                        .post(body)
                        .build()
            }
        }, AppReportResponse::class.java, this).build().execute()
    }

    fun setElement(element: NetworkElement.Basic) {
        this.element = element
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setAppVersion(appVersion: Int) {
        this.appVersion = appVersion
    }

    /**
     * Loading is cleared first, and a null response throws instead of notifying the view.
     */
    override fun onSuccess(response: AppReportResponse?) {
        view.setLoading(false)

        response?.run {
            if (isSuccessful) {
                view.onSendSuccess()
            } else {
                view.onSendFailed(message)
            }
        } ?: run {
            throw IllegalArgumentException("response in null")
        }
    }

    override fun onError(e: Exception) {
        // For 440, loading stays on during the login and is cleared only if the login is
        // cancelled, while a successful login calls sendReport, which reads the view again.
        if (ErrorUtils.getErrorCode(e) == 440) {
            LoginOperation.login(object : LoginOperation.LoginListener {
                override fun onSuccess() {
                    sendReport()
                }

                override fun onCancel() {
                    view.setLoading(false)
                }
            })
        } else {
            view.setLoading(false)
            view.onSendFailed(e.toString())
        }
    }
}
