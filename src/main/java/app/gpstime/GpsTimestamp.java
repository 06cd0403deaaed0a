package app.gpstime;

import java.util.Locale;

public class GpsTimestamp {

    private int weekNumber;
    private int weekRound;
    private long gpsSeconds;
    private int weekSecond;

    public GpsTimestamp(long utcMillis) {
        decompose(utcMillis);
    }

    private void decompose(long utcMillis) {
        // GPS timestamp tells how many GPS seconds have passed since GPS epoch.
        long elapsed = utcMillis / 1000 + 18 - 315964800;
        gpsSeconds = elapsed;

        // GPS week second contains how many seconds have passed since the week beginning
        weekSecond = (int) (elapsed % 604800);
        int week = (int) (elapsed / 604800);
        // Weeks are split into a 10-bit week number (0 to 1023) and a rollover count. Week 2100
        // becomes round 2 and number 52.
        weekNumber = week % 1024;
        weekRound = week / 1024;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public int getWeekRound() {
        return weekRound;
    }

    public long getGpsSeconds() {
        return gpsSeconds;
    }

    public int getWeekSecond() {
        return weekSecond;
    }

    /**
     * Rounds weekSecond down to the start of its day, using 86400 seconds per day. A weekSecond of
     * 90000 gives 86400.
     */
    public int getDayStartSecond() {
        return (weekSecond / 86400) * 86400;
    }

    @Override
    public String toString() {
        return String.format(
                Locale.ENGLISH,
                "weekRound: %d weekNumber = %d weekSecond: %d",
                weekRound,
                weekNumber,
                weekSecond
        );
    }
}
