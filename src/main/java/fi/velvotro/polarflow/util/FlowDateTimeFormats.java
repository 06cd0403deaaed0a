/*
 * Turns Joda LocalDate values into display strings for a single day, a week range, a month and a
 * one-letter weekday. The four SimpleDateFormat patterns are bound to the locale given to the
 * constructor and reused on every call. formatDay and formatWeek first check for today, yesterday
 * or the current week and return a string resource instead. Most other results pass through
 * capitalize, which reuses one shared StringBuilder, so calls on one instance must not overlap
 * across threads.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * A utility class intended for formatting LocalDate objects for display.
 */
public class FlowDateTimeFormats {

    private final Context context;
    private final SimpleDateFormat MONTH_SHORT_FORMAT;
    private final SimpleDateFormat DAY_FORMAT;
    private final SimpleDateFormat MONTH_FORMAT;
    private final SimpleDateFormat WEEK_DAY_LETTER_FORMAT;
    /**
     * Scratch buffer owned by capitalize; it is cleared at the start of each call, so its contents
     * are only meaningful until the next call.
     */
    private final StringBuilder builder;

    public FlowDateTimeFormats(Context context, Locale locale) {
        this.context = context;
        builder = new StringBuilder();
        MONTH_SHORT_FORMAT = new SimpleDateFormat("LLL", locale);
        DAY_FORMAT = new SimpleDateFormat("ccc d MMMM yyyy", locale);
        MONTH_FORMAT = new SimpleDateFormat("LLLL yyyy", locale);
        // "ccccc" is the narrow standalone weekday, usually one letter.
        WEEK_DAY_LETTER_FORMAT = new SimpleDateFormat("ccccc", locale);
    }

    public String formatWeekDayLetter(LocalDate date) {
        return WEEK_DAY_LETTER_FORMAT.format(date.toDate());
    }

    /**
     * Today and yesterday are computed from the device clock at call time, so the same date can
     * give a different label on a later day.
     */
    public String formatDay(LocalDate date) {
        final LocalDate today = LocalDate.now();
        final LocalDate yesterday = today.minusDays(1);
        if (date.equals(today)) {
            return context.getString(R.string.today);
        } else if (date.equals(yesterday)) {
            return context.getString(R.string.yesterday_c);
        } else {
            return capitalize(DAY_FORMAT.format(date.toDate()));
        }
    }

    /**
     * Expects date to be the first day of a week; the range runs seven days inclusive, from date
     * to date plus six days.
     */
    public String formatWeek(LocalDate date) {
        final LocalDate lastDayOfWeek = date.plusWeeks(1).minusDays(1);

        LocalDate now = new LocalDate();
        // Both bounds are inclusive, so on the first and the last day of the range the result is
        // still the "this week" label.
        if (now.compareTo(date) >= 0 && now.compareTo(lastDayOfWeek) <= 0) {
            return BaseApplication.context.getString(R.string.this_week);

        } else {
            Date tmpStartDate = date.toDate();
            Date tmpEndDate = lastDayOfWeek.toDate();

            String result;
            // If days of a week are in same month
            if (date.getMonthOfYear() == lastDayOfWeek.getMonthOfYear()) {
                // Same month gives "Mon 3 - 9, year", with the month and year printed once.
                result = capitalize(MONTH_SHORT_FORMAT.format(tmpStartDate)) + " " +
                        date.getDayOfMonth() + " - " + lastDayOfWeek.getDayOfMonth() + ", " +
                        lastDayOfWeek.getYear();

            } else { // days of a week are in different months
                // are they in different years
                if (lastDayOfWeek.getYear() != date.getYear()) {
                    // Different years: a start on day 29 of month 12 ends on day 4 of month 1, so
                    // both month names and both years are printed.
                    result = capitalize(MONTH_SHORT_FORMAT.format(tmpStartDate)) + " " +
                            date.getDayOfMonth() + ", " + date.getYear() + " - " +
                            capitalize(MONTH_SHORT_FORMAT.format(tmpEndDate)) + " " +
                            lastDayOfWeek.getDayOfMonth() + ", " + lastDayOfWeek.getYear();
                } else {
                    // Different months in one year: a start on day 28 of a 31-day month ends on
                    // day 3 of the next month, and the year is printed once at the end.
                    result = capitalize(MONTH_SHORT_FORMAT.format(tmpStartDate)) + " " +
                            date.getDayOfMonth() + " - " +
                            capitalize(MONTH_SHORT_FORMAT.format(tmpEndDate)) + " " +
                            lastDayOfWeek.getDayOfMonth() + ", " + lastDayOfWeek.getYear();
                }
            }

            return result;
        }
    }

    public String formatMonth(LocalDate date) {
        return capitalize(MONTH_FORMAT.format(date.toDate()));
    }

    /**
     * Uppercases only the first character with Character.toUpperCase and leaves the rest alone;
     * null and "" both give "".
     */
    private String capitalize(String str) {
        if (builder.length() > 0) {
            builder.delete(0, builder.length());
        }
        if (str != null) {
            builder.append(str);
            if (builder.length() > 0) {
                final char capXChar = Character.toUpperCase(builder.charAt(0));
                builder.setCharAt(0, capXChar);
            }
        }
        return builder.toString();
    }

}
