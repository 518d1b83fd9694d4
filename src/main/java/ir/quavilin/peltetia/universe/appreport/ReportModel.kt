package ir.quavilin.peltetia.universe.appreport

import com.google.gson.annotations.SerializedName

/**
 * One reason for reporting an app, read from the report_reasons resource; a reason may hold
 * finer sub-reasons, or ask for a description with the given hint.
 */
data class ReportModel(
        @SerializedName("id") val id: Int?,
        @SerializedName("text") val text: String?,
        @SerializedName("subItems") val subItems: List<ReportModel>?,
        @SerializedName("descriptionHint") val descriptionHint: String?)
