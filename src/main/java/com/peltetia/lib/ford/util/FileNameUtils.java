/*
 * Static string helpers that test for empty values and derive a file-system-ready name from a
 * download URL; fromUrl strips the query and fragment, takes the last path segment and passes it
 * through sanitize.
 */
package com.peltetia.lib.ford.util;

import java.util.Locale;

/**
 * Text helpers for file names and download settings.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        // Same result as isNullOrEmpty: true for null or zero length.
        return isNullOrEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text also counts as blank.
        return text == null || text.trim().isEmpty();
    }

    /**
     * Two digits, e.g. 7 gives "07".
     */
    public static String pad(int number) {
        // Wider numbers are not cut, so 123 gives "123"; the fixed locale keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%02d", number);
    }

    /**
     * Drops the characters that file systems refuse in a name.
     */
    public static String sanitize(String name) {
        if (name == null) return null;
        // Each matched character becomes an underscore, so the length stays the same; the class
        // covers backslash, slash, colon, star, question mark, quote, angle brackets, bar and
        // control characters below 0x20.
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_");
    }

    /**
     * The last path segment of the url, without query or fragment.
     */
    public static String fromUrl(String url) {
        if (isNullOrEmpty(url)) return null;
        String path = url;
        final int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) path = path.substring(0, cut);
        final String name = path.substring(path.lastIndexOf('/') + 1);
        // A URL ending in a slash leaves an empty segment and gives null.
        return isNullOrEmpty(name) ? null : sanitize(name);
    }

    private static int indexOfAny(String text, char a, char b) {
        final int i = text.indexOf(a);
        final int j = text.indexOf(b);
        // Returns -1 only when neither character occurs.
        if (i < 0) return j;
        if (j < 0) return i;
        return Math.min(i, j);
    }
}
