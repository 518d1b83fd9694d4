package ir.quavilin.android.iranapp.model;

import android.content.Context;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.CacheManager;
import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps a list of AppApk objects.
 */
public class AppApkList implements Serializable {

    public ArrayList<AppApk> apps = new ArrayList<AppApk>();

    /**
     * Uses CacheManager to fetch category apps from local cache or server.
     *
     * @param context  Context for accessing application resource
     * @param category The id of category you want to retrieve its apps
     * @param offset   The offset of list start
     * @param limit    Maximum number of records being fetched
     * @param order    The order in which list of apps are displayed
     * @return Returns the apps of given category
     */
    public static AppApkList getCachedCategoryApps(Context context, final int category, final int offset,
                                                   final int limit, final String order) {
        // The cache key joins category, offset, limit and order with separators, so each request
        // gets its own entry. Entries live for 7200 seconds, two hours.
        Object result = CacheManager.getInstance(context)
                .get("category:" + category + ":" + offset + ":" + limit + ":" + order,
                        7200, new CacheManager.Loader() {
                    @Override
                    public Object load(Context context) {
                        // Returning null here means the loader produced nothing; whether the cache
                        // stores that is up to CacheManager.
                        return fetchCategoryApps(context, category, offset, limit, order);
                    }
                });

        // When the cache yields anything other than an AppApkList, including null, the server is
        // asked again directly, so a failed load costs two requests.
        return result instanceof AppApkList ? (AppApkList) result
                : fetchCategoryApps(context, category, offset, limit, order);
    }

    /**
     * Fetches list of apps of a given category from server,
     * used as the loader of the cached list.
     *
     * @param context  Context for accessing application resource
     * @param category The id of category you want to retrieve its apps
     * @param offset   The offset of list start
     * @param limit    Maximum number of records being fetched
     * @param order    The order in which list of apps are displayed
     * @return Returns the apps of given category or null
     */
    public static AppApkList fetchCategoryApps(Context context, int category, int offset,
                                               int limit, String order) {
        // Every value is sent as a string; order is passed through as given, even when null.
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("category", "" + category);
        networkUtils.addParam("offset", "" + offset);
        networkUtils.addParam("limit", "" + limit);
        networkUtils.addParam("order", order);

        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/list", context);

        try {
            Gson gSon = new Gson();
            // A null or malformed response makes resp null or throws; either way the catch below
            // turns it into a null return.
            RespList resp = gSon.fromJson(httpsRespose, RespList.class);

            if (resp.success) {
                AppApkList results = new AppApkList();

                // A missing result object throws NullPointerException, which is caught and
                // reported as null.
                for (int i = 0; i < resp.result.list.size(); i++) {
                    AppApk listItem = new AppApk();
                    RespListResultList respResult = resp.result.list.get(i);
                    listItem.appId = respResult.app_id;
                    listItem.languageId = respResult.language_id;
                    listItem.packageName = respResult.app_package_name;
                    listItem.nameFa = respResult.app_name_fa;
                    listItem.name = respResult.app_name;
                    listItem.developer = respResult.app_developer;
                    listItem.cover = respResult.cover;
                    listItem.price = respResult.app_price;
                    // app_rate arrives as a string; a null or non-numeric value throws inside the
                    // loop and discards the whole page, not just that item.
                    listItem.rate = Float.parseFloat(respResult.app_rate);
                    results.apps.add(listItem);
                }

                // An empty page is reported as null, the same as a failure, so callers cannot tell
                // the end of the list from an error.
                return results.apps.size() == 0 ? null : results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses CacheManager to fetch developer apps from cache or server.
     *
     * @param context Context for accessing application resource
     * @param userId  The id of the user you want to retrieve his apps
     * @param offset  The offset of list start
     * @param limit   Maximum number of records being fetched
     * @param order   The order in which list of apps are displayed
     * @return Returns the apps of given developer
     */
    public static AppApkList getCachedDeveloperApps(Context context, final int userId, final int offset,
                                                    final int limit, final String order) {
        // Like the category key, this one joins id, offset, limit and order with separators.
        Object result = CacheManager.getInstance(context)
                .get("developer:" + userId + ":" + offset + ":" +
                                limit + ":" + order,
                        7200, new CacheManager.Loader() {
                    @Override
                    public Object load(Context context) {
                        return fetchDeveloperApps(context, userId, offset, limit, order);
                    }
                });

        // Any non-AppApkList cache result falls back to a second, uncached fetch.
        return result instanceof AppApkList ? (AppApkList) result
                : fetchDeveloperApps(context, userId, offset, limit, order);
    }

    /**
     * Fetches list of apps of a given developer from server,
     * used as the loader of the cached list.
     *
     * @param context Context for accessing application resource
     * @param userId  The id of the user you want to retrieve his apps
     * @param offset  The offset of list start
     * @param limit   Maximum number of records being fetched
     * @param order   The order in which list of apps are displayed
     * @return Returns the apps of given developer or null
     */
    public static AppApkList fetchDeveloperApps(Context context, int userId, int offset,
                                                int limit, String order) {
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("user_id", "" + userId);
        networkUtils.addParam("offset", "" + offset);
        networkUtils.addParam("limit", "" + limit);
        networkUtils.addParam("order", order);

        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/developerapps", context);

        try {
            Gson gSon = new Gson();
            RespList resp = gSon.fromJson(httpsRespose, RespList.class);

            if (resp.success) {
                AppApkList results = new AppApkList();

                for (int i = 0; i < resp.result.list.size(); i++) {
                    AppApk listItem = new AppApk();
                    RespListResultList respResult = resp.result.list.get(i);
                    listItem.appId = respResult.app_id;
                    listItem.languageId = respResult.language_id;
                    listItem.packageName = respResult.app_package_name;
                    listItem.nameFa = respResult.app_name_fa;
                    listItem.name = respResult.app_name;
                    listItem.developer = respResult.app_developer;
                    listItem.cover = respResult.cover;
                    listItem.price = respResult.app_price;
                    // A bad rate string aborts the whole list, as in fetchCategoryApps.
                    listItem.rate = Float.parseFloat(respResult.app_rate);
                    results.apps.add(listItem);
                }

                // An empty result becomes null, matching fetchCategoryApps.
                return results.apps.size() == 0 ? null : results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Used for fetching list of apps in search application results.
     *
     * @param context Context for accessing application resource
     * @param query   The query you want to run
     * @param offset  The offset of list start
     * @param limit   Maximum number of records being fetched
     * @return Returns the apps matching the query or null
     */
    public static ArrayList<AppApk> searchApps(Context context, String query, int offset, int limit) {

        // Search results are never cached; every call hits the server.
        ArrayList<AppApk> searchResults;

        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("query", query);
        networkUtils.addParam("offset", "" + offset);
        networkUtils.addParam("limit", "" + limit);


        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/search", context);

        try {
            Gson gSon = new Gson();
            RespList resp = gSon.fromJson(httpsRespose, RespList.class);

            if (resp.success) {
                searchResults = new ArrayList<AppApk>();

                // Unlike the category and developer lists, a successful empty search returns an
                // empty list, not null.
                for (int i = 0; i < resp.result.list.size(); i++) {
                    AppApk listItem = new AppApk();
                    RespListResultList respResult = resp.result.list.get(i);
                    listItem.languageId = respResult.language_id;
                    listItem.appId = respResult.app_id;
                    listItem.packageName = respResult.app_package_name;
                    listItem.nameFa = respResult.app_name_fa;
                    listItem.name = respResult.app_name;
                    listItem.developer = respResult.app_developer;
                    listItem.cover = respResult.cover;
                    listItem.price = respResult.app_price;
                    // One unparsable rate makes the whole search return null.
                    listItem.rate = Float.parseFloat(respResult.app_rate);
                    searchResults.add(listItem);
                }
            } else {
                searchResults = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
            searchResults = null;
        }

        return searchResults;
    }

    /**
     * Used for sending a list of apps to the server and checking them for updates in one request.
     *
     * @param context    Context for accessing application resource
     * @param listOfApps The apps to send and check for updates
     * @return Returns the apps reported by the server, or null
     * @throws Exception if listOfApps is null or empty
     */
    public static ArrayList<AppApk> checkUpdates(Context context, String listOfApps) throws Exception {
        ArrayList<AppApk> updateList;
        // The network call is skipped entirely for a null or empty list.
        if (listOfApps == null || listOfApps.length() == 0)
            throw new Exception("String listOfApps is null !");

        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("apps", listOfApps);

        String httpsRespose = networkUtils.send("https://ws.storefront.example/v3/updatecheck", context);

        try {
            Gson gSon = new Gson();
            RespList resp = gSon.fromJson(httpsRespose, RespList.class);

            if (resp.success) {
                updateList = new ArrayList<AppApk>();

                // Update entries carry version, download and state fields but no rate, name or
                // languageId, so those stay at their defaults.
                for (int i = 0; i < resp.result.list.size(); i++) {
                    AppApk listItem = new AppApk();
                    RespListResultList respResult = resp.result.list.get(i);
                    listItem.appId = respResult.app_id;
                    listItem.nameFa = respResult.app_name_fa;
                    listItem.developer = respResult.app_developer;
                    listItem.versionName = respResult.app_version_name;
                    listItem.packageName = respResult.app_package_name;
                    listItem.cover = respResult.cover;
                    listItem.versionCode = respResult.app_version_code;
                    listItem.downloadLink = respResult.download_link;
                    listItem.updatable = respResult.updatable;
                    listItem.installed = respResult.installed;
                    listItem.uninstalled = respResult.uninstalled;
                    listItem.wished = respResult.wished;
                    listItem.minSdkVersion = respResult.app_min_sdk_version;
                    listItem.price = respResult.app_price;
                    updateList.add(listItem);
                }

            } else {
                updateList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateList = null;
        }


        return updateList;
    }

    public static class RespList {
        public boolean success;
        public RespListResult result;
    }

    public static class RespListResult {
        /**
         * Defaulting to an empty list keeps a response without "list" from failing on size().
         */
        public ArrayList<RespListResultList> list = new ArrayList<RespListResultList>();
    }

    /**
     * Field names mirror the JSON keys Gson reads, so renaming one silently drops that value.
     */
    public static class RespListResultList {
        public int app_id;
        public int language_id;
        public String app_package_name;
        public String app_name_fa;
        public String app_name;
        public String app_description;
        public String app_description_fa;
        public String app_developer;
        public String app_version_name;
        public int app_version_code;
        public int app_price;
        public String cover;
        public String app_rate;
        public String download_link;
        public boolean updatable;
        public boolean installed;
        public int app_min_sdk_version;
        public boolean uninstalled;
        public boolean wished;
    }
}
