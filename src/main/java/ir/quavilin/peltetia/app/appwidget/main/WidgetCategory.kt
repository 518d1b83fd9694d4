package ir.quavilin.peltetia.app.appwidget.main

import com.google.gson.annotations.SerializedName
import ir.quavilin.peltetia.universe.global.app.app.AppElement

/**
 * One category of the home-screen widget: its name and the apps listed under it.
 */
class WidgetCategory(
        @SerializedName("t") val tag: String?,
        @SerializedName("e") val apps: List<AppElement.Basic>?)
