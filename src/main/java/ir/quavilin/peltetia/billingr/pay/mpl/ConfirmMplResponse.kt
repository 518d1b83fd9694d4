/*
 * Gson-filled answer to an MPL confirmation; isSuccess reads false and appElement null whenever
 * their keys are absent.
 */
package ir.quavilin.peltetia.billingr.pay.mpl

import com.google.gson.annotations.SerializedName
import com.peltetia.lib.universe.core.element.Element

/**
 * The server's answer to an MPL payment confirmation: whether the order was paid, and the app
 * element updated with its new state.
 */
class ConfirmMplResponse {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("a")
    val appElement: Element? = null
}
