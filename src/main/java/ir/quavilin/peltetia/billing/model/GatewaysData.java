/*
 * Cached, versioned list of payment gateways kept per app language. getInstance asks a shared
 * provider to resolve the instance for the app context. The provider supplies the cache key,
 * class, Gson and fresh instances, and isNewerThan compares two copies by version and language.
 * Callers can pick the direct gateway out of the list.
 */
package ir.quavilin.peltetia.billing.model;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.core.util.AppUtils;

import java.util.List;

public class GatewaysData extends StaticData {

    public static String TAG = "GatewaysData";

    private static GatewaysDataFactory FACTORY = new GatewaysDataFactory();
    @SerializedName(value = "g")
    private List<Gateway> gateways;
    @SerializedName(value = "av")
    private int version2;
    @SerializedName(value = "l")
    private Language language = AppUtils.getLanguage();

    public static synchronized GatewaysData getInstance() {
        return (GatewaysData) FACTORY.resolve(AppContext.get());
    }

    /**
     * Includes the language, so each language is cached under its own key: "GatewaysData-"
     * followed by the language's string form.
     */
    private static String cacheKey() {
        return "GatewaysData" + '-' + AppUtils.getLanguage();
    }

    public List<Gateway> getGateways() {
        return gateways;
    }

    public Language getLanguage() {
        if (language == null) {
            throw new RuntimeException("language of GatewaysData mustn't be null");
        }
        return language;
    }

    @Override
    protected boolean isNewerThan(StaticData staticData) {
        GatewaysData g = (GatewaysData) staticData;
        // Any one condition is enough: a higher base version, a different language even at a lower
        // version, or a higher version2 with equal version and language. The language test
        // compares references.
        if (getVersion() > g.getVersion()
                || language != g.language
                || version2 > g.version2) {
            if (language == null) {
                Crashlytics.logException(new Exception("GatewaysData going to observe a null language"));
            }
            Log.d(TAG, "isNewer: true");
            return true;
        }
        Log.d(TAG, "isNewer: false");
        return false;
    }

    @Override
    protected StaticDataProvider getProvider() {
        return FACTORY;
    }

    /**
     * Returns the first DirectGate in list order, or null when none is present.
     */
    public Gateway.DirectGate getDirectGateway(){
        for (Gateway gateway : getGateways()) {
            if (gateway instanceof Gateway.DirectGate)
                return (Gateway.DirectGate) gateway;
        }
        return null;
    }

    private static class GatewaysDataFactory extends StaticDataProvider {

        @Override
        public StaticData createInstance() {
            return new GatewaysData();
        }

        @Override
        public String getCacheKey() {
            return cacheKey();
        }

        @Override
        public Class<? extends StaticData> getInstanceClass() {
            return GatewaysData.class;
        }

        @Override
        public Gson getGson() {
            return SwordConfig.getInstance().getGson();
        }
    }
}
