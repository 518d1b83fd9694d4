/*
 * Loads the store's category list from three layers, checked in this order: a static field for the
 * process, a CacheManager entry under "categories", then the server. getCategories tries the
 * field, then the cache, whose loader calls fetchCategories. When the cache gives nothing usable
 * it fetches directly.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.CacheManager;
import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AppCategory implements Serializable {

    public int id;
    public int taxonomyId;
    public String name;
    public boolean sortable;

    /**
     * Once non-null it is returned on every later call without consulting the cache; nothing here
     * clears it.
     */
    private static ArrayList<AppCategory> cachedCategories = null;

    public static ArrayList<AppCategory> getCategories(Context context) {
        if (cachedCategories == null) {
            Object result = CacheManager.getInstance(context)
                    .get("categories",
                            60 * 60 * 24, new CacheManager.Loader() {
                        @Override
                        public Object load(Context context) {
                            return fetchCategories(context);
                        }
                    });

            try {
                // A cached value that is not a list throws ClassCastException, which is caught, so
                // the field stays null.
                cachedCategories = (ArrayList<AppCategory>) result;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On null or empty, the direct fetch's result is returned but not stored in the field,
            // so the next call goes through the cache again.
            return cachedCategories == null || cachedCategories.size() == 0 ? fetchCategories(context) : cachedCategories;
        } else {
            return cachedCategories;
        }
    }

    private static ArrayList<AppCategory> fetchCategories(Context context) {
        // The request is sent without adding any parameters.
        String httpsRespose = new NetworkUtils().fetch("https://ws.storefront.example/v3/category", context);

        try {
            Gson gSon = new Gson();
            RespList resp = gSon.fromJson(httpsRespose, RespList.class);

            if (resp.success) {
                ArrayList<AppCategory> results = new ArrayList<AppCategory>();

                for (int i = 0; i < resp.result.size(); i++) {
                    AppCategory listItem = new AppCategory();
                    webResponseList respResult = resp.result.get(i);
                    listItem.id = respResult.category_id;
                    listItem.taxonomyId = respResult.taxonomy_id;
                    listItem.name = respResult.category_name_fa;
                    listItem.sortable = respResult.category_sortable;
                    results.add(listItem);
                }

                // An empty list becomes null, which makes getCategories fall back to a direct
                // fetch.
                return results.size() == 0 ? null : results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached when the response reports failure or cannot be parsed.
        return null;
    }

    public static class RespList {
        public boolean success;
        /**
         * Here the result is a bare array of categories, not an object wrapping a list.
         */
        public ArrayList<webResponseList> result = new ArrayList<webResponseList>();
    }

    public static class webResponseList {
        public int category_id;
        public int taxonomy_id;
        public String category_name_fa;
        public boolean category_sortable;
    }
}
