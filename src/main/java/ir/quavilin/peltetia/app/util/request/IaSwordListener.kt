/*
 * Reads the headers of each network response and turns them into app state, and builds the headers
 * added to outgoing requests. onResponse stores the access token, logs the user out or in, offers
 * a self-update, hands headers to ImportantMessageHandler, syncs SmartClock and evicts a cached
 * URL. getGlobalHeaders reads the token that onResponse stored, so the token a response delivers
 * is sent on later requests. One shared listener is exposed through the companion's get().
 */
package ir.quavilin.peltetia.app.util.request

import android.os.Build
import android.text.TextUtils
import com.peltetia.lib.clock.SmartClock
import com.peltetia.lib.smartutils.data.UrlPrefixes
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.sword.system.SwordListener
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.billing.model.GatewaysData
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.core.model.DeviceInfo
import ir.quavilin.peltetia.core.util.AppUtils
import ir.quavilin.peltetia.universe.misc.update.SelfUpdate
import ir.quavilin.peltetia.universe.user.IaUser
import java.io.IOException
import java.util.Locale
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

class IaSwordListener : SwordListener {

    override fun onResponse(request: Request, response: Response) {
        val headers = response.headers()
        if (headers != null) {
            // Set Token
            AccessTokenRequest.setToken(headers.get("Authorization"))
            // Logged Out
            if (headers.get("Logout") != null) {
                // The logout check runs first, so a response carrying both headers clears the user
                // before the login check reads IaUser.isLoggedIn().
                IaUser.clear()
            }
            // Login
            if (headers.get("Login") != null && !IaUser.isLoggedIn()) {
                // The Login header value is parsed into an IaUser. This only happens when nobody
                // is logged in, so an existing session is not replaced.
                val loggedUser = ErrorUtils.parseResponse<IaUser>(headers.get("Login"), IaUser::class.java)
                IaUser.save(loggedUser)
            }

            val update = headers.get("Update-Available")

            // TextUtils.isEmpty treats both a missing header and an empty value as no update.
            if (!TextUtils.isEmpty(update)) {
                val appUpdate = ErrorUtils.parseResponse<SelfUpdate>(update,
                        SelfUpdate::class.java)

                // The parse result is checked for null before the version rules in shouldUpdate
                // are applied.
                if (appUpdate != null && shouldUpdate(appUpdate)) {
                    AppUtils.onSelfUpdate(appUpdate)
                }
            }

            // Important Messages
            ImportantMessageHandler.handleHeaders(headers)
            //SyncTime
            val serverTime = headers.get("Server-Time")
            if (serverTime != null) {
                // The header is parsed as a decimal long and handed to the clock as the server's
                // time.
                SmartClock.getInstance(AppContext.instance).syncWithServer(
                        java.lang.Long.valueOf(serverTime)!!)
            }

            //resetCache
            val resetCache = headers.get("Reset-Cache")
            if (resetCache != null) {
                // An IOException while walking the cache URLs is only printed, so response
                // handling carries on.
                try {
                    // Drop the cached response of the first URL that matches the header
                    val iter = SwordConfig.getInstance().getClient().cache()!!.urls()
                    // Matching is exact string equality, so the header must carry the URL exactly
                    // as the cache stores it.
                    while (iter.hasNext())
                        if(resetCache == iter.next()){
                            iter.remove()
                            break
                        }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

        }
    }

    override fun getGlobalHeaders(): Headers? {

        val builder = Headers.Builder()

        //UserAgent
        builder.add("User-Agent", AppContext.instance.getString(R.string.user_agent) + " " + CommonUtils.getVersionName() +
                " (" + CommonUtils.getVersionCode() + ")")

        //Sdk
        builder.add("Sdk", Build.VERSION.SDK_INT.toString())

        //Lang
        builder.add("Lang", AppUtils.getLanguage().lang)


        val token = AccessTokenRequest.getToken()
        // Exactly one identity header is sent: the token when one is held, otherwise the hashed
        // Android id under "udk".
        if (token != null) {
            builder.add("Authorization", token)
        } else {
            builder.add("udk", DeviceInfo.getHashedAndroidId())
        }
        // Static-Data
        // res, Gateways, Toc


        val StaticData =
                String.format(Locale.ENGLISH, "Resources=%d; Gateways=%d-%s; Toc=%d", UrlPrefixes.getInstance(AppContext.instance).getVersion(), GatewaysData.getInstance().getVersion(), GatewaysData.getInstance().getLanguage().lang, AppConfig.getInstance().getVersion())
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is. For example, versions 5
        // and 3, language "en" and Toc 7 give "Resources=5; Gateways=3-en; Toc=7".
        builder.add("Static-Data", StaticData)

        return builder.build()
    }

    /**
     * The state id is reached through a null-safe chain, and any null link gives a null id. With a
     * null id, only the version codes decide. Ids 1, 2 and 3 always give false. Any other id needs
     * a newer code: with stateId 4, update code 120 and installed code 110 the result is true,
     * while with stateId 2 it is false.
     */
    private fun shouldUpdate(update: SelfUpdate): Boolean {
        val forceUpdate: Boolean
        val key = update.toBasic()
        val fordKey = key?.getFordKey()
        val progress = fordKey?.getProgress()
        val state = progress?.getState()
        val stateId = state?.getTypeId()
        if (stateId == null) {
            forceUpdate = update.getVersionCode() > CommonUtils.getVersionCode()
        } else if (stateId != 3 &&
                stateId != 1 &&
                stateId != 2 &&
                update.getVersionCode() > CommonUtils.getVersionCode()) {
            // no update prompt while the update's download is in state 1, 2 or 3
            forceUpdate = true
        } else
            forceUpdate = false
        return forceUpdate
    }

    companion object {
        private var TAG = "IaSwordListener "
        /**
         * Eagerly created at class load and returned by get(), though the constructor stays
         * public.
         */
        private val instance = IaSwordListener()

        @JvmStatic
        fun get(): IaSwordListener {
            return instance
        }
    }
}
