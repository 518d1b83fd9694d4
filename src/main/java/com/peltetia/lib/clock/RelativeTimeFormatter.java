/*
 * Turns the gap between two epoch-millisecond timestamps into a short phrase such as "3 days
 * remaining", in English or Persian. Both public methods take the absolute difference and pick a
 * suffix by which timestamp is later. They then try fixed unit lengths from largest to smallest
 * and report the first whole count above zero. A year counts as 365 days and a month as 30 days,
 * so counts are approximate and truncated. The English path pluralises through formatUnit, while
 * the Persian path joins value, unit and suffix unchanged through joinValueUnit.
 */
package com.peltetia.lib.clock;

public class RelativeTimeFormatter {

    public static String formatPersianTimeAgo(long now, long then) {
        String ago;
        long millis;

        // The suffix depends only on which argument is later; equal timestamps take the else
        // branch with a difference of zero.
        if (then > now) {
            millis = then - now;
            ago = "گذشته";
        } else {
            millis = now - then;
            ago = "مانده";
        }

        long years = millis / 31536000000L;
        if (years > 0) {
            return joinValueUnit(years, "سال", ago);
        }
        // Example: a gap of 45 days is 3,888,000,000 ms, so years is 0 and 3,888,000,000 /
        // 2,592,000,000 gives 1 month, with the remainder dropped.
        long months = millis / 2592000000L;
        if (months > 0) {
            return joinValueUnit(months, "ماه", ago);
        }
        long weeks = millis / 604800000L;
        if (weeks > 0) {
            return joinValueUnit(weeks, "هفته", ago);
        }
        long days = millis / 86400000L;
        if (days > 0) {
            return joinValueUnit(days, "روز", ago);
        }
        long hours = millis / 3600000L;
        if (hours > 0) {
            return joinValueUnit(hours, "ساعت", ago);
        }
        long minutes = millis / 60000L;
        if (minutes == 0) {
            minutes = 1;
        }
        return joinValueUnit(minutes, "دقیقه", ago);
    }


    public static String formatTimeAgo(long now, long then) {
        String ago;
        long millis;

        if (then > now) {
            millis = then - now;
            ago = "ago";
        } else {
            millis = now - then;
            ago = "remaining";
        }

        long years = millis / 31536000000L;
        if (years > 0) {
            return formatUnit(years, "year", ago);
        }
        long months = millis / 2592000000L;
        if (months > 0) {
            return formatUnit(months, "month", ago);
        }
        long weeks = millis / 604800000L;
        if (weeks > 0) {
            return formatUnit(weeks, "week", ago);
        }
        long days = millis / 86400000L;
        if (days > 0) {
            return formatUnit(days, "day", ago);
        }
        long hours = millis / 3600000L;
        if (hours > 0) {
            return formatUnit(hours, "hour", ago);
        }
        long minutes = millis / 60000L;
        // Gaps under one minute, including zero, are reported as one minute rather than zero.
        if (minutes == 0) {
            minutes = 1;
        }
        return formatUnit(minutes, "minute", ago);
    }


    /**
     * Appends "s" only for counts above one, so 1 gives "1 hour ..." and 2 gives "2 hours ...".
     */
    private static String formatUnit(long n, String unit, String ago) {
        String stringYears = n + " " + unit;
        if (n > 1) {
            stringYears += "s";
        }
        return stringYears + " " + ago;
    }

    private static String joinValueUnit(long value, String unit, String suffix) {
        return value + " " + unit + " " + suffix;
    }
}
