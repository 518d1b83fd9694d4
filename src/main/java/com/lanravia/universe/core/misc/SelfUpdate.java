/*
 * Element that lists candidate stores, each a package name and a URI, read from JSON through Gson
 * adapters that accept short or long keys. asTarget turns a SelfUpdate into a TargetView only when
 * findEnabledStore finds a store app that is installed and enabled on the device. That check uses
 * the PackageManager from CreatorRegistry's context, so the registry must hold a context before
 * either method is called.
 */
package com.lanravia.universe.core.misc;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.CreatorRegistry;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.target.view.TargetView;

import java.util.List;

public abstract class SelfUpdate extends Element {
    /**
     * Returns null for a null element, for any other Element type, and when no store is usable;
     * otherwise it wraps the element in SelfUpdateAsTarget.
     */
    public static TargetView asTarget(Element element) {
        if (element == null) return null;
        if (!(element instanceof SelfUpdate)) return null;
        SelfUpdate selfUpdate = (SelfUpdate) element;
        if (selfUpdate.findEnabledStore() == null) return null;
        else return new SelfUpdateAsTarget(selfUpdate);
    }

    public static TypeAdapter<SelfUpdate> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new SelfUpdateTypeAdapter(gson));
    }

    /**
     * Reads JSON key "t" or "target"; stores use "s" or "stores" in the same way.
     */
    @Override
    @SerializedName(value = "t", alternate = "target")
    public abstract Element getTarget();

    @SerializedName(value = "s", alternate = "stores")
    abstract List<Store> getStores();

    // Returns the first store whose app is installed and enabled on this device, or null.
    public SelfUpdate.Store findEnabledStore() {
        List<SelfUpdate.Store> stores = getStores();
        if (stores == null) return null;
        PackageManager packageManager = CreatorRegistry.getInstance().getContext().getPackageManager();
        for (SelfUpdate.Store store : stores) {
            ApplicationInfo info;
            try {
                // Flag 0 asks for no extra info. A package that is not installed throws and is
                // skipped, and an installed but disabled one is skipped too, so the first usable
                // store in list order wins.
                info = packageManager.getApplicationInfo(store.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                info = null;
            }
            if (info == null) continue;
            if (info.enabled) return store;
        }
        return null;
    }

    public abstract static class Store implements Parcelable {
        public static TypeAdapter<Store> typeAdapter(Gson gson) {
            return new SelfUpdateStoreTypeAdapter(gson);
        }

        @SerializedName(value = "p", alternate = "package_name")
        public abstract String getPackageName();

        @SerializedName(value = "u", alternate = "uri")
        public abstract String getUri();
    }
}
