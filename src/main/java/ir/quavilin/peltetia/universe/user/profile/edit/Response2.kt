/*
 * Reply body that Gson fills from the keys success, message and pi; every parameter has a default,
 * so missing keys leave false or null.
 */
package ir.quavilin.peltetia.universe.user.profile.edit

import com.google.gson.annotations.SerializedName
import ir.quavilin.peltetia.universe.user.profile.edit.personalinfo.PersonalInfo

open class Response2(
        @SerializedName("success") val success: Boolean = false,
        @SerializedName("message") val msg: String? = null,
        @SerializedName("pi") val personalInfo: PersonalInfo? = null)
