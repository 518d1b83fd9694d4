/*
 * Small helpers that parse HTML into styled text with the legacy flags on every API level, and
 * read the status bar height the system declares.
 */
package com.peltetia.lib.rtlizer.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * The status bar height the system declares, or 0 when it declares none.
     */
    public static int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 when no such resource exists, hence the 0 fallback.
        final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
