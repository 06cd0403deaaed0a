/*
 * Gives the inherited date, time, sum and formatting helpers of DateUtils2 the further names their
 * callers use; most methods pass their arguments straight to one inherited helper and return its
 * result. The two Joda parsers use ISODateTimeFormat.dateTime() themselves, folderToDate reads the
 * inherited compactDateFormatter, and nowFormatted calls timeutil.DateTimeUtils. No state is held
 * here, so the methods can be called in any order.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The formatting helpers of {@link DateUtils2} under the name that most callers use, with the
 * further names they call them by.
 */
public final class FormatUtils extends DateUtils2 {

    /**
     * Private, so the class is never instantiated or subclassed; callers use only its static
     * methods.
     */
    private FormatUtils() {
    }

    /**
     * parseIsoMillis, parseIsoTime and parseDateMillis all return what getIsoString gives, so a
     * change there changes all three.
     */
    public static long parseIsoMillis(String isoDateTime) {
        return getIsoString(isoDateTime);
    }

    public static long parseIsoTime(String isoDateTime) {
        return getIsoString(isoDateTime);
    }

    public static long parseDateMillis(String isoDateTime) {
        return getIsoString(isoDateTime);
    }

    /**
     * Joda's dateTime() parser expects a full date, a time with milliseconds and an offset or Z,
     * and throws IllegalArgumentException on other text.
     */
    public static DateTime parseDateTime(String isoDateTime) {
        return ISODateTimeFormat.dateTime().parseDateTime(isoDateTime);
    }

    /**
     * Same parser, but the offset in the text is dropped: the fields are kept as written, not
     * moved into the default zone.
     */
    public static LocalDateTime parseLocalDateTime(String isoDateTime) {
        return ISODateTimeFormat.dateTime().parseLocalDateTime(isoDateTime);
    }

    public static LocalDate parseLocalDate(String isoDateTime) {
        return parseLocalDate2(isoDateTime);
    }

    /**
     * Same result as parseLocalDate; both go through parseLocalDate2.
     */
    public static LocalDate formatISO8601ToLocalDate(String isoDateTime) {
        return parseLocalDate2(isoDateTime);
    }

    /** The yyyy-MM-dd date of an ISO date-time text. */
    public static String toDateString(String isoDateTime) {
        return parseLocalDate2(isoDateTime).toString();
    }

    /** A day folder name such as 20240131 as that date. */
    public static LocalDate folderToDate(String dayFolder) {
        // Joda throws IllegalArgumentException when the text does not match compactDateFormatter.
        return compactDateFormatter.parseLocalDate(dayFolder);
    }

    public static String getISO8601LocaltimeWithOffsetEncoded() {
        return getEncodedCurrentTimestamp();
    }

    public static String nowFormatted() {
        return timeutil.DateTimeUtils.nowIsoString();
    }

    public static Types.PbSystemDateTime currentSystemDateTime() {
        return buildUtcSystemDateTime();
    }

    public static Types.PbSystemDateTime buildSystemDateTimeNow() {
        return buildUtcSystemDateTime();
    }

    public static Types.PbLocalDateTime currentTime() {
        return buildLocalDateTimeNow();
    }

    public static LocalDate getWeekStartOnOrBefore(LocalDate date, int dayOfWeek) {
        return previousOrSameDayOfWeek(date, dayOfWeek);
    }

    public static LocalDate getWeekStartForProto(LocalDate date, Types.PbStartDayOfWeek startDayOfWeek) {
        return getWeekStart(date, startDayOfWeek);
    }

    public static int getTotalCalories(List<TrainingSession.PbTrainingSession> sessions) {
        return sumCalories(sessions);
    }

    public static float getTotalDistance(List<TrainingSession.PbTrainingSession> sessions) {
        return sumDistance(sessions);
    }

    public static long getTotalDuration(List<TrainingSession.PbTrainingSession> sessions) {
        return sumDuration(sessions);
    }

    public static String formatSecondsToHoursAndMinutesString(int seconds, Context context) {
        return formatDurationHm(seconds, context);
    }

    /** Pool length (stored in meters) in whole meters, or in whole yards when isYard. */
    public static String formatPoolLengthString(double poolLength, boolean isYard, Context context) {
        return formatDistance(poolLength, isYard, context);
    }

    public static String exceptionToString(Exception exception) {
        return getExceptionStackTrace(exception);
    }
}
