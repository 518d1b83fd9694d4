/*
 * An element listing stores, each a package name and a uri, plus a target element.
 * getAvailableStore picks the first store whose package is installed and enabled. toTarget turns a
 * SelfUpdate into a click action only when such a store exists, and that action opens the store's
 * uri in the store's package.
 */
package com.peltetia.lib.universe.core.misc;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.target.action.ActionTarget;

import java.util.List;

@AutoValue
public abstract class SelfUpdate extends Element {

    @SerializedName(value = "s", alternate = "stores")
    abstract List<Store> getStores();

    @Override
    @SerializedName(value = "t", alternate = "target")
    public abstract Element getTarget();

    public Store getAvailableStore() {
        final List<Store> targets = getStores();
        // A null list gives null, as does an empty list or one where no package is installed and
        // enabled.
        if (targets == null) return null;

        final PackageManager pm = Universe.get().requireContext().getPackageManager();
        for (Store store : targets) {
            ApplicationInfo info = null;
            try {
                // A package that is not installed throws NameNotFoundException, which leaves info
                // null, so the loop moves on to the next store; an installed but disabled package
                // is skipped as well.
                info = pm.getApplicationInfo(store.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
            if (info != null && info.enabled)
                return store;
        }

        return null;
    }

    public static TypeAdapter<SelfUpdate> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_SelfUpdate.Adapter(gson));
    }

    public static ActionTarget toTarget(Element element) {
        if (element == null) return null;
        // Gives null for null or non-SelfUpdate input and when no store is available now, so
        // callers get no action at all.
        if (!(element instanceof SelfUpdate)) return null;

        final SelfUpdate target = (SelfUpdate) element;
        if (target.getAvailableStore() == null) return null;

        return new OpenStoreAction(target);
    }

    @AutoValue
    public static abstract class Store implements Parcelable {

        @SerializedName(value = "p", alternate = "package_name")
        public abstract String getPackageName();

        @SerializedName(value = "u", alternate = "uri")
        public abstract String getUri();


        public static TypeAdapter<Store> typeAdapter(Gson gson) {
            return new $AutoValue_SelfUpdate_Store.Adapter(gson);
        }

    }


    private static class OpenStoreAction extends ActionTarget {

        public OpenStoreAction(SelfUpdate update) {
            super(update);
        }

        @Override
        protected boolean handle(Element element) {
            // The store is resolved again at click time, so if the app is no longer installed and
            // enabled, handle returns false and starts nothing.
            if (!(element instanceof SelfUpdate)) return false;
            final SelfUpdate update = (SelfUpdate) element;
            final Store store = update.getAvailableStore();
            if (store == null) return false;

            final Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goToMarket.setPackage(store.getPackageName());
            goToMarket.setData(Uri.parse(store.getUri()));

            Universe.get().requireContext().startActivity(goToMarket);
            return true;
        }

    }

}
