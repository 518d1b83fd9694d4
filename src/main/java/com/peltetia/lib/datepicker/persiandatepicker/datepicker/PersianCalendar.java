/*
 * Adds Persian date access to GregorianCalendar using integer arithmetic only. The getters convert
 * the calendar's current Gregorian year, month and day to Persian on each call. setPersianDate
 * converts the other way and then sets the Gregorian fields. Both conversions count days from a
 * fixed starting point and remove whole cycles before locating the month and day.
 */
package com.peltetia.lib.datepicker.persiandatepicker.datepicker;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also reads and sets its date in the Persian (Jalali) calendar.
 * Persian months are 1-based.
 */
public class PersianCalendar extends GregorianCalendar {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Days before each Gregorian month in a common year; a year's leap day is added through the
     * leap count below.
     */
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public void setPersianDate(int year, int month, int day) {
        // The converters use months 1 to 12 and Calendar uses 0 to 11, hence the - 1 when setting.
        final int[] g = toGregorian(year, month, day);
        set(g[0], g[1] - 1, g[2]);
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    public String getPersianMonthName() {
        // Persian months 1 to 12 index names 0 to 11.
        return MONTH_NAMES[getPersianMonth() - 1];
    }

    private int[] toPersian() {
        return toPersian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    /**
     * Gregorian year, month (1-12), day to Persian year, month (1-12), day.
     */
    static int[] toPersian(int gy, int gm, int gd) {
        // A year's own leap day counts only once its February is over, so months after February
        // use the next year for the leap count.
        final int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days are 33 Persian years (33 × 365 + 8 leap days); for 2024-03-20 the day count
        // is 1094997, giving 90 cycles, jy 1375 and 10227 days left.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        // 1461 days are four years with one leap day; in the same example 10227 is exactly 7
        // groups, giving year 1403 and day 0.
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first 186 days are six 31-day months and the rest are 30-day months; day 0 gives
        // month 1, day 1, so 2024-03-20 becomes 1403-01-01.
        final long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        final long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{(int) jy, (int) jm, (int) jd};
    }

    /**
     * Persian year, month (1-12), day to Gregorian year, month (1-12), day.
     */
    static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        // 146097 days make 400 Gregorian years; tracing 1403-01-01 gives 739330 days, 5 cycles,
        // year 2000 and 8845 days left.
        long gy = 400 * (days / 146097);
        days %= 146097;
        // Past the first century of a 400-year cycle, whole 36524-day centuries are taken off,
        // since those centuries lack a leap day in their first year.
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        // In the example, 8845 days hold 6 four-year groups, giving 2024 and 79 days.
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        final boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        final int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        // Day 80 of 2024 minus 31 and 29 leaves the 20th of the third month, so the result is
        // 2024-03-20.
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, (int) gd};
    }
}
