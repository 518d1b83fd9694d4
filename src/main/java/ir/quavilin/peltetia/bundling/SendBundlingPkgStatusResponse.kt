/*
 * Gson fills the three flags from the JSON keys named in @SerializedName. A key missing from the
 * answer leaves its flag false.
 */
package ir.quavilin.peltetia.bundling

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a bundling status report: whether the report was taken, whether the
 * promoted app counts as installed, and whether to ask the user to install it.
 */
class SendBundlingPkgStatusResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("showDialog")
    var showDialog: Boolean = false
}
