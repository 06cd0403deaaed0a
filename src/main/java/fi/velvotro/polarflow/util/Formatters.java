/*
 * Static helpers that turn epoch milliseconds or protobuf PbLocalDateTime values into display
 * text. Protobuf values go through Utils.localDateTime and toDateTime to milliseconds before
 * formatting. Then either DateUtils formats them with the device's numeric date settings, or a new
 * SimpleDateFormat is built per call. The time patterns switch between 24-hour and 12-hour styles
 * by the device's clock setting.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.text.format.DateUtils;

import fi.velvotro.remote.representation.protobuf.Types;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTimeZone;

public class Formatters {

    private static final String TAG = Formatters.class.getSimpleName();

    private static final String TRAINING_START_TIME_FORMAT_24 = "HH:mm";
    private static final String TRAINING_START_TIME_FORMAT_12 = "hh:mm a";
    private static final String TRAINING_DAY_FORMAT = "EEEE, MMM d, yyyy";
    private static final String FEED_DAY_FORMAT = "EEE d LLL yyyy";

    public static String startTimeFormatter(Context ctx, Types.PbLocalDateTime dateTime) {
        long milis = Utils.localDateTime(dateTime).toDateTime().getMillis();
        // Always includes the time of day.
        return startTimeFormatter(ctx, milis, true);
    }

    public static String startTimeFormatter(Context ctx, long milis, boolean showTime) {
        String formatted;
        if (showTime) {
            formatted = DateUtils.formatDateTime(ctx, milis,
                    DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
        } else {
            formatted = DateUtils.formatDateTime(ctx, milis,
                    DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_YEAR);
        }
        return formatted;
    }

    public static String formatDateForFeed(long milis) {
        // Gives, for example, "Mon 5 Mar 2018" in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(FEED_DAY_FORMAT, Locale.getDefault());
        return sdf.format(new Date(milis));
    }

    public static String startTimeFormatter24(Context ctx, Types.PbLocalDateTime dateTime) {
        final long milis = Utils.localDateTime(dateTime).toDateTime().getMillis();
        String pattern = (android.text.format.DateFormat.is24HourFormat(ctx)) ?
                (TRAINING_START_TIME_FORMAT_24) : (TRAINING_START_TIME_FORMAT_12);
        // Locale.US fixes the AM and PM markers of the 12-hour pattern to English whatever the
        // device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        return sdf.format(new Date(milis));
    }

    public static String trainingStartTimeFormatter(Context ctx, Types.PbLocalDateTime dateTime) {
        FlowLog.i(TAG, "trainingStartTimeFormatter startTime: " + Utils.localDateTime(dateTime).toDateTime() + " timeZone: " + DateTimeZone.getDefault());
        final long milis = Utils.localDateTime(dateTime).toDateTime().getMillis();
        String pattern2 = (android.text.format.DateFormat.is24HourFormat(ctx)) ? (" " +
                TRAINING_START_TIME_FORMAT_24) : (" " + TRAINING_START_TIME_FORMAT_12);
        // The day pattern and the time pattern are joined with a space, so the result looks like
        // "Monday, Mar 5, 2018 14:05" or "Monday, Mar 5, 2018 02:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat(TRAINING_DAY_FORMAT + pattern2,
                Locale.getDefault());
        return sdf.format(new Date(milis));
    }
}
