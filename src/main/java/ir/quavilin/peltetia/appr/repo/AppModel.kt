/*
 * A Room row for one App, keyed by packageName. The constructor flattens an App, turning every
 * nested part into JSON with the app's shared Gson. toApp rebuilds an App through
 * App.Basic.builder, reading each part back as a concrete class. The no-argument constructor lets
 * Room create empty rows and fill in the columns.
 */
package ir.quavilin.peltetia.appr.repo

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.appr.common.Compatibility
import ir.quavilin.peltetia.appr.common.Offer
import ir.quavilin.peltetia.appr.common.RemoteFile
import ir.quavilin.peltetia.universe.detail.Developer
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover
import ir.quavilin.peltetia.universe.global.common.image.Image

/**
 * The stored row of an app: the plain fields as columns, every other part as the app Gson's JSON.
 */
@Entity(tableName = "app")
class AppModel() {
    /**
     * id is a plain column here, not the key.
     */
    var id: Int = 0
    @PrimaryKey
    var packageName: String = ""
    var versionCode: Int = 0
    var name: String? = null
    var icon: String? = null
    var offer: String? = null
    var target: String? = null
    var rating: Float = 0f
    var states: String? = null
    var apk: String? = null
    var patch: String? = null
    var additionalData: String? = null
    var compatibility: String? = null
    var cover: String? = null
    var developer: String? = null

    constructor(app: App) : this() {
        val gson = AppContext.gson()
        // An App with a null index is stored with id 0.
        id = app.index ?: 0
        packageName = app.packageName
        versionCode = app.versionCode
        name = app.name
        // Gson writes a null part as "null", and fromJson turns that back into null, so missing
        // parts survive the round trip.
        icon = gson.toJson(app.icon)
        offer = gson.toJson(app.offer)
        target = gson.toJson(app.target)
        rating = app.rating
        states = gson.toJson(app.states)
        apk = gson.toJson(app.apk)
        patch = gson.toJson(app.patch)
        additionalData = gson.toJson(app.additionalData)
        compatibility = gson.toJson(app.compatibility)
        cover = gson.toJson(app.cover)
        developer = gson.toJson(app.developer)
    }

    fun toApp(): App {
        val gson = AppContext.gson()
        // Parts are read back as concrete Basic classes that Gson can create. The TypeTokens keep
        // the element types of the state set and the file list. Null states become an empty set,
        // but null additional data stays null.
        return App.Basic.builder()
                .setId(id)
                .setPackageName(packageName)
                .setVersionCode(versionCode)
                .setName(name)
                .setIcon(gson.fromJson(icon, Image.Basic::class.java))
                .setOffer(gson.fromJson(offer, Offer::class.java))
                .setTarget(gson.fromJson(target, NetworkElement.Basic::class.java))
                .setRating(rating)
                .setStates(gson.fromJson<HashSet<AppState>>(states, object : TypeToken<HashSet<AppState>>() {}.type) ?: HashSet())
                .setApk(gson.fromJson(apk, RemoteFile::class.java))
                .setPatch(gson.fromJson(patch, RemoteFile::class.java))
                .setAdditionalData(gson.fromJson<List<RemoteFile>>(additionalData, object : TypeToken<ArrayList<RemoteFile>>() {}.type))
                .setCompatibility(gson.fromJson(compatibility, Compatibility::class.java))
                .setCover(gson.fromJson(cover, DetailCover.Basic::class.java))
                .setDeveloper(gson.fromJson(developer, Developer.Basic::class.java))
                .build()
    }
}
