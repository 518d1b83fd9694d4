package com.peltetia.lib.smartutils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for versioned settings objects. They are loaded from memory, then from shared
 * preferences, and otherwise fall back to a default instance.
 */
public abstract class StaticData {
    @SerializedName(value = "v", alternate = "version")
    private int version;


    //region settings cache

    private static Map<String, StaticData> instances = new HashMap<>();

    //load in order of mem, disk
    private static synchronized void load(Context context, StaticDataProvider provider, Saver saver) {
        // The provider's own cached instance takes priority over both caches.
        if (provider.isLoaded()) {
            return;
        }

        //try memory cache
        StaticData instance = instances.get(provider.getCacheKey());
        // A miss leaves the provider unloaded, because setting null keeps isLoaded false.
        provider.setInstance(instance);
        if (provider.isLoaded()) {
            return;
        }

        //try shared prefs
        instance = Storage.readFromPrefs(
                context,
                provider.getCacheKey(),
                provider.getGson(),
                provider.getInstanceClass()
        );
        // Stored data that is missing or cannot be parsed yields null here, so loading falls
        // through to the default.
        if (instance != null) {
            provider.setInstance(instance);
            //update mem cache
            instances.put(provider.getCacheKey(), instance);
            return;
        }

        //everything failed, send the result
        if (saver != null) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("staticData", Storage.readRaw(context, provider.getCacheKey()));
                jsonObject.put("meta", provider.getGson().toJson(provider));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saver.save(jsonObject.toString());
        }

        //initialize a default instance of settings
        provider.initInstance();

    }

    /**
     * Puts the instance into the memory cache and saves it to shared preferences.
     */
    public static synchronized <T extends StaticData> void register(Context context, T instance) {
        // Registering sets the provider's cache, the memory cache and the disk under the same key,
        // so all three agree.
        StaticDataProvider provider = instance.getProvider();
        provider.setInstance(instance);
        instances.put(provider.getCacheKey(), instance);
        Storage.writeToPrefs(context, provider.getCacheKey(), provider.getGson(), instance);
    }

    //endregion

    /**
     * if 0 then unspecified / unsupported
     */
    public int getVersion() {
        return version;
    }

    /**
     * True once the data came from the server (or its stored copy): the default instance has no version.
     */
    public boolean isLoaded() {
        return isVersioned();
    }

    /**
     * Unversioned settings can't be compared, updated, or saved
     *
     * @return true if {@link this#version} != 0
     */
    public boolean isVersioned() {
        return version != 0;
    }


    /**
     * If the StaticData has a version, compares itself with the currently saved model and if dominant (has a newer version), replaces the whole object with itself and saves.
     * Otherwise does nothing.
     *
     * @return true if saved new, else false
     */
    public boolean refresh(Context context) {
        final StaticDataProvider provider = getProvider();
        StaticData loaded = provider.resolve(context);
        // A newer instance must have a nonzero version that is greater than the loaded one. For
        // example, 3 over 2 is saved, while 0 over anything is never saved.
        if (this.isNewerThan(loaded)) {
            register(context, this);
            return true;
        } else {
            return false;
        }
    }

    protected abstract StaticDataProvider getProvider();

    protected boolean isNewerThan(StaticData other) {
        return this.version > other.getVersion() && this.isVersioned();
    }

    public interface Saver {
        void save(String data);
    }

    public static abstract class StaticDataProvider {
        private StaticData cached;

        public boolean isLoaded() {
            return cached != null;
        }

        /**
         * Loading only runs while nothing is cached. After that, the same instance is returned
         * until setInstance replaces it.
         */
        public StaticData resolve(Context context) {
            if (cached == null) {
                load(context, this, new Saver() {
                    @Override
                    public void save(String data) {
                        onDataSaved(data);
                    }
                });
            }
            return cached;
        }

        public void setInstance(StaticData instance) {
            this.cached = instance;
        }

        public void initInstance() {
            this.cached = this.createInstance();
        }

        public abstract StaticData createInstance();

        /**
         * Called when no stored {@link StaticData} object could be loaded.
         *
         * @param data JSON holding the raw stored data and this provider
         */
        public void onDataSaved(String data) {
            //Override this.
        }

        public abstract Class<? extends StaticData> getInstanceClass();

        public abstract String getCacheKey();

        public abstract Gson getGson();
    }

    private static class Storage {
        public static <T extends StaticData> T readFromPrefs(Context context, String cacheKey, Gson gson, Class<T> clazz) {
            final String data = readRaw(context, cacheKey);
            T instance = null;
            try {
                // Data is stored as Base64 of the JSON text. Any decode or parse exception is
                // swallowed.
                instance = gson.fromJson(decode(data), clazz);
            } catch (Exception e) {
                //unreadable data yields null
            }
            return instance;
        }

        public static <T extends StaticData> void writeToPrefs(Context context, String cacheKey, Gson gson, T instance) {
            getPrefs(context).edit().putString(cacheKey, encode(gson.toJson(instance))).apply();
        }

        public static String readRaw(Context context, String cacheKey) {
            return StaticData.Storage.getPrefs(context).getString(cacheKey, null);
        }

        private static SharedPreferences getPrefs(Context context) {
            // Every StaticData type shares one private preferences file, told apart only by its
            // cache key.
            return context.getSharedPreferences("StaticData", Context.MODE_PRIVATE);
        }

        private static String encode(String data) {
            return data == null ? null : Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        }

        private static String decode(String data) {
            return data == null ? null : new String(Base64.decode(data, Base64.DEFAULT));
        }
    }
}
