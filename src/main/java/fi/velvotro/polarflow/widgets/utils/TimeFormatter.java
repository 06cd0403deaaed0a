/*
 * Turns a count of seconds into an hours:minutes:seconds string, padding each part to at least two
 * digits.
 */
package fi.velvotro.polarflow.widgets.utils;

public abstract class TimeFormatter {
    public static final String formatDuration(long seconds) {
        // Worked example: 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5
        // seconds, producing "01:02:05". Hours above 99 are printed without truncation.
        int hours = (int)(seconds / 3600L);
        seconds %= 3600L;
        int minutes = (int)(seconds / 60L);
        int secs = (int)(seconds % 60L);
        String timerDuration = (hours < 10 ? "0" + hours : String.valueOf(hours)) + ':' + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ':' + (secs < 10 ? "0" + secs : String.valueOf(secs));
        return timerDuration;
    }
}
