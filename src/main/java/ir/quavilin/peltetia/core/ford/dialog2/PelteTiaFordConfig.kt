/*
 * Sets the download library's folder to the "apk" storage directory, fetched from AppStorage once
 * when the builder is made and again on every getDownloadFolder call.
 */
package ir.quavilin.peltetia.core.ford.dialog2

import com.peltetia.lib.fordandroid.config.AndroidFordConfig
import com.peltetia.lib.smartutils.AppStorage
import ir.quavilin.peltetia.app.AppContext
import java.io.File

class PelteTiaFordConfig : AndroidFordConfig(AndroidFordConfig.Builder().setDownloadFolder(folder)) {

    companion object {

        @JvmStatic
        val folder: File
            get() = AppStorage.getStorageDirectory(AppContext.instance, "apk")
    }

    override fun getDownloadFolder(): File {
        return folder
    }
}
