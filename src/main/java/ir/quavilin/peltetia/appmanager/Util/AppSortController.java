/*
 * Stores the user's app-list ordering in preferences under the key "app_sort_type" and turns it
 * into an app comparator, defaulting to alphabetical when nothing is saved.
 */
package ir.quavilin.peltetia.appmanager.Util;

import android.content.Context;

import ir.quavilin.peltetia.core.app.App;
import ir.quavilin.smartutil.PreferenceUtils;

import java.util.Comparator;

public class AppSortController {

    public static Comparator<App> getSortComparator(Context context) {
        SortType sortType = getSortType(context);
        return sortType == SortType.ALPHABET ? AppComparators.ALPHABETICAL : AppComparators.MOST_RECENT;
    }

    public static void saveSortType(Context context, SortType sortType) {
        // Saves the enum constant's name, which is the form getSortType compares against.
        PreferenceUtils.edit(context).putString("app_sort_type", sortType.name()).commit();
    }

    public static SortType getSortType(Context context) {
        String type = PreferenceUtils.getPreferences(context).getString("app_sort_type", SortType.ALPHABET.name());
        // Any stored string other than ALPHABET's name maps to MOST_RECENT, including unknown
        // values.
        return type.equals(SortType.ALPHABET.name()) ? SortType.ALPHABET : SortType.MOST_RECENT;
    }

    public enum SortType {
        ALPHABET, MOST_RECENT
    }
}
