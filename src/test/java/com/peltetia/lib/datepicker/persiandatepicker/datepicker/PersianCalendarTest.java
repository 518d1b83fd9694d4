/*
 * Converts one known date each way between the Gregorian and Persian calendars and checks the
 * Persian month name.
 */
package com.peltetia.lib.datepicker.persiandatepicker.datepicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class PersianCalendarTest {
    @Test
    public void persianNewYearAndLeapEsfandMatchTheGregorianDates() {
        PersianCalendar calendar = new PersianCalendar();
        // Calendar months start at 0, so MARCH is the third month.
        calendar.set(2021, Calendar.MARCH, 21);
        assertEquals("1400/1/1 فروردین", calendar.getPersianYear() + "/" + calendar.getPersianMonth() + "/"
                + calendar.getPersianDay() + " " + calendar.getPersianMonthName());

        // Day 30 of month 12 exists only in a leap year, so this also checks that 1399 is treated
        // as one.
        calendar.setPersianDate(1399, 12, 30);
        assertEquals("2021-3-20", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
    }
}
