/*
 * Builds routes on demand: getIntentUrl makes a new static URL from "intent" on every call, and
 * nothing is cached.
 */
package ir.quavilin.peltetia.base;

import ir.quavilin.peltetia.app.util.Urls;

/**
 * Store addresses on the fixed API base that the check reply does not send.
 */
public class ApiRoutes {

    /**
     * Resolves a link the app was opened with to the element that shows it (POST url).
     */
    public static String getIntentUrl() {
        return Urls.newStaticUrl("intent").build().toString();
    }
}
