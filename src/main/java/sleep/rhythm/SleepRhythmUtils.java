package sleep.rhythm;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;

/**
 * Time axis of the sleep rhythm graphs. The axis of a sleep date spans 48 hours (172800 s): from the
 * start of the day before the sleep date, when the night's sleep begins, to the start of the day
 * after it, when the next sleep day starts.
 */
public final class SleepRhythmUtils {

    public interface Calculator {
        /**
         * Position of the instant on the axis of the sleep date, in seconds from the axis start.
         * Instants before the axis start give negative values.
         */
        long minutesBetween(ReadableInstant instant, LocalDate sleepDate);

        /** Start of the sleep day that follows the night of the sleep date: the end of its axis. */
        DateTime startOfSleepDay(LocalDate sleepDate);
    }

    public static final Calculator INSTANCE = new Calculator() {
        @Override
        public long minutesBetween(ReadableInstant instant, LocalDate sleepDate) {
            DateTime axisStart = sleepDate.minusDays(1).toDateTimeAtStartOfDay();
            return Seconds.secondsBetween(axisStart, instant).getSeconds();
        }

        @Override
        public DateTime startOfSleepDay(LocalDate sleepDate) {
            return sleepDate.plusDays(1).toDateTimeAtStartOfDay();
        }
    };

    private SleepRhythmUtils() {
    }
}
