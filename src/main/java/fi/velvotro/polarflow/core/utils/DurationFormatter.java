package fi.velvotro.polarflow.core.utils;

import android.content.Context;

import fi.velvotro.polarflow.R;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.concurrent.TimeUnit;

import org.joda.time.Period;

import timeutil.DateTimeUtils;

/**
 * Formats a duration as hours, minutes and seconds with the app's duration format, for example
 * 3725000 ms as "1:02:05"; hours are not limited to a day and are not padded.
 */
public class DurationFormatter {

    private final Context context;

    public DurationFormatter(Context context) {
        this.context = context;
    }

    public String formatMillis(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MILLISECONDS.toSeconds(TimeUnit.HOURS.toMillis(hours))
                - TimeUnit.MINUTES.toSeconds(minutes);
        return context.getString(R.string.duration_format, String.valueOf(hours), pad(minutes), pad(seconds));
    }

    public String format(long millis) {
        return formatMillis(millis);
    }

    public String formatPbDuration(Types.PbDuration duration) {
        return formatMillis(DateTimeUtils.durationToMillis(duration));
    }

    public String formatDuration(Types.PbDuration duration) {
        return formatPbDuration(duration);
    }

    /**
     * An ISO 8601 period such as "PT1H2M5S".
     */
    public String formatIsoPeriod(String isoPeriod) {
        return formatMillis(Period.parse(isoPeriod).toStandardDuration().getMillis());
    }

    public String formatIsoDuration(String isoDuration) {
        return formatIsoPeriod(isoDuration);
    }

    private static String pad(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
