/*
 * Builds and caches the store's front page from the `/v3/front` JSON. `getFront` returns the
 * static `cached` object while it is still fresh. Otherwise it asks `CacheManager` under the key
 * "front", whose loader calls `fetchFront`, and it falls back to a direct fetch when no `AppFront`
 * comes back. `fetchFront` turns each server entry of type 2 or 3 into a section `AppFront`,
 * carrying a `Category` or `SpecialCategory` with its `AppApk` list. The same class serves both as
 * the root, which holds `sections`, and as each section, which holds `type` and one category
 * object.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.CacheManager;
import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so that `CacheManager` can store the whole tree, including the nested category
 * classes, which are Serializable too.
 */
public class AppFront implements Serializable {
    /**
     * Process-wide copy shared by all callers; it is null until the first successful load and
     * again after any load that returned null.
     */
    private static AppFront cached;
    /**
     * Set only inside the `CacheManager` loader, so it changes only when that loader actually
     * runs. The direct fallback fetch in `getFront` leaves it as it was.
     */
    private static int cachedTime;
    public ArrayList<AppFront> sections;
    public int type;
    public Category category;
    public SpecialCategory specialCategory;

    public static AppFront getFront(Context context) {
        // A root built by `fetchFront` always has a non-null `sections`, so a null `cached` is
        // what triggers the reload after a failed fetch. An empty list also forces a reload, so a
        // front with no type 2 or 3 entries is never served from memory.
        if (cached == null || cached.sections.size() == 0 || isCacheExpired()) {
            Object object = CacheManager.get(context).get("front", 7200, new CacheManager.Loader() {
                @Override
                public Object load(Context context) {
                    // Recorded before the fetch, so the age is counted from when the request
                    // started.
                    cachedTime = AppConfig.currentTime();
                    return fetchFront(context);
                }
            });
            // Covers both a null result and an object of another type; neither is assigned to
            // `cached` here.
            if (object instanceof AppFront) {
                cached = (AppFront) object;
                return cached;
            }
            // This second fetch may also return null, so `getFront` can return null and callers
            // must check for it.
            cached = fetchFront(context);
            return cached;
        } else {
            return cached;
        }
    }

    /**
     * Returns null on any failure: a response with `success` false, a missing field (caught as an
     * exception), or an `app_rate` that does not parse.
     */
    private static AppFront fetchFront(Context context) {

        NetworkUtils networkUtils = new NetworkUtils();
        String front = networkUtils.get("https://ws.appmarket.example/v3/front", context);
        try {

            // Parse errors and a null result from Gson both end in the catch block, because
            // `respFront.success` would then throw.
            RespFront respFront = new Gson().fromJson(front, RespFront.class);
            if(!respFront.success)
                return null;
            AppUser appUser=AppUser.getInstance(context);
            // If the server sees no user (userId ≤ 0) but the device still thinks it is logged in,
            // the local session is ended through a blocking logout request with no callback.
            if (respFront.userId<=0 && appUser.isLoggedIn()) {
                appUser.logout(null);
            }
            AppFront frontResult = new AppFront();
            frontResult.sections = new ArrayList<AppFront>();
            for (int i = 0; i < respFront.result.size(); i++) {
                AppFront front_ = new AppFront();
                RespFrontTypes respFrontTypes = respFront.result.get(i);
                front_.type = respFrontTypes.type;
                // The switch has no default, so entries of any other type are dropped and
                // `sections` holds only types 2 and 3, in server order.
                switch (respFrontTypes.type) {

                    case 2:

                        front_.category = new Category();
                        front_.category.categoryId = respFrontTypes.catShow.category_id;
                        front_.category.title = respFrontTypes.catShow.title;
                        front_.category.sortable = respFrontTypes.catShow.category_sortable;
                        front_.category.apps = new ArrayList<AppApk>();
                        for (int j = 0; j < respFrontTypes.catShow.apps.size(); j++) {
                            AppApk app = new AppApk();
                            AppApkList.RespListResultList respListResultList = respFrontTypes.catShow.apps.get(j);
                            app.appId = respListResultList.app_id;
                            app.languageId = respListResultList.language_id;
                            app.packageName = respListResultList.app_package_name;
                            app.nameFa = respListResultList.app_name_fa;
                            app.name = respListResultList.app_name;
                            app.developer = respListResultList.app_developer;
                            app.cover = respListResultList.cover;
                            app.price = respListResultList.app_price;
                            // For example "4.5" gives 4.5f; a null or non-numeric rating throws
                            // and fails the whole front, not just this app.
                            app.rate = Float.parseFloat(respListResultList.app_rate);
                            front_.category.apps.add(app);
                        }
                        frontResult.sections.add(front_);
                        break;
                    // Copies the same app fields as case 2 plus both descriptions, and adds the
                    // link, background, colour and height used for the special block.
                    case 3:
                        front_.specialCategory = new SpecialCategory();
                        front_.specialCategory.title = respFrontTypes.specialCatShow.title;
                        front_.specialCategory.link = respFrontTypes.specialCatShow.link;
                        front_.specialCategory.background = respFrontTypes.specialCatShow.background;
                        front_.specialCategory.backgroundColor = respFrontTypes.specialCatShow.background_color;
                        front_.specialCategory.height = respFrontTypes.specialCatShow.height;
                        front_.specialCategory.sortable = respFrontTypes.specialCatShow.category_sortable;
                        front_.specialCategory.apps = new ArrayList<AppApk>();
                        for (int j = 0; j < respFrontTypes.specialCatShow.apps.size(); j++) {
                            AppApk app = new AppApk();
                            AppApkList.RespListResultList respListResultList = respFrontTypes.specialCatShow.apps.get(j);
                            app.appId = respListResultList.app_id;
                            app.languageId = respListResultList.language_id;
                            app.packageName = respListResultList.app_package_name;
                            app.nameFa = respListResultList.app_name_fa;
                            app.name = respListResultList.app_name;
                            app.developer = respListResultList.app_developer;
                            app.cover = respListResultList.cover;
                            app.descriptionFa = respListResultList.app_description_fa;
                            app.description = respListResultList.app_description;
                            app.price = respListResultList.app_price;
                            app.rate = Float.parseFloat(respListResultList.app_rate);
                            front_.specialCategory.apps.add(app);
                        }
                        frontResult.sections.add(front_);
                        break;
                }
            }
            return frontResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Category implements Serializable {
        public int categoryId;
        public String title;
        public boolean sortable;
        public ArrayList<AppApk> apps;
    }

    public static class SpecialCategory implements Serializable {
        public String title;
        public String link;
        public String background;
        public String backgroundColor;
        public int height;
        public boolean sortable;
        public ArrayList<AppApk> apps;
    }

    public static class RespFront {
        public boolean success;
        public int userId;
        public ArrayList<RespFrontTypes> result = new ArrayList<RespFrontTypes>();
    }

    public static class RespFrontTypes {
        public int type;
        public RespFrontCatShow catShow;
        public RespFrontSpecialCatShow specialCatShow;

    }

    public static class RespFrontCatShow {
        public int category_id;
        public String title;
        public boolean category_sortable;
        public ArrayList<AppApkList.RespListResultList> apps;
    }


    public static class RespFrontSpecialCatShow {
        public String title;
        public String link;
        public String background;
        public String background_color;
        public int height;
        public boolean category_sortable;
        public ArrayList<AppApkList.RespListResultList> apps;
    }

    /**
     * Fresh while fewer than 7190 `AppConfig.currentTime()` units have passed since `cachedTime`.
     * For example, cachedTime 1000 and now 8190 gives 7190, which counts as expired. This limit is
     * slightly below the 7200 passed to `CacheManager`.
     */
    private static boolean isCacheExpired() {
        return AppConfig.currentTime() - cachedTime >= 7190;
    }

}
