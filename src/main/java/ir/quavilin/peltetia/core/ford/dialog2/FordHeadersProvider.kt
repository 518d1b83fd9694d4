/*
 * Supplies the HTTP headers for each download by copying the shared global headers and, when
 * AppUtils.getInstalledVersionCode returns a value above zero for the package derived from the job
 * id, adding a Version-Code header.
 */
package ir.quavilin.peltetia.core.ford.dialog2

import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.network.NetworkClient
import ir.quavilin.peltetia.app.util.request.IaSwordListener
import ir.quavilin.peltetia.appr.common.AppUtils
import okhttp3.Headers

class FordHeadersProvider : NetworkClient.HeadersProvider {

    override fun headersFor(item: FordItem): Headers? {
        val jobId = item.job.jobId
        val packageName = AppUtils.getPackageNameFromJobId(jobId)
        // If there are no global headers, null is returned and no Version-Code is sent, whatever
        // the package's version code.
        var headers: Headers? = IaSwordListener.get().globalHeaders

        if (headers != null) {
            headers = headers!!.newBuilder().apply {
                val versionCode: Int = AppUtils.getInstalledVersionCode(packageName)
                if (versionCode > 0) {
                    this.add("Version-Code", versionCode.toString())
                }
            }.build()
        }
        return headers
    }
}
