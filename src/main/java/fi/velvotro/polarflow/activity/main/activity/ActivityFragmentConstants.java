/*
 * Holds nine shared string tag constants. Five are prefixed for a statistics grid (steps,
 * distance, calories, active time, inactivity stamps), and four for a sleep grid covering total,
 * restful and restless sleep time and restful percentage.
 */
package fi.velvotro.polarflow.activity.main.activity;

public class ActivityFragmentConstants {

    public static final String TAG_STATS_GRID_STEPS = "steps";
    public static final String TAG_STATS_GRID_DISTANCE = "distance";
    public static final String TAG_STATS_GRID_CALORIES = "calories";
    public static final String TAG_STATS_GRID_ACTIVE_TIME = "active time";
    public static final String TAG_STATS_GRID_INACTIVITY_STAMPS = "inactivity stamps";

    public static final String TAG_SLEEP_GRID_SLEEP_TIME = "sleep time";
    public static final String TAG_SLEEP_GRID_SLEEP_TIME_RESTFUL = "sleep time restful";
    public static final String TAG_SLEEP_GRID_SLEEP_TIME_RESTLESS = "sleep time restless";
    public static final String TAG_SLEEP_GRID_SLEEP_PERCENT_RESTFUL = "sleep percent restful";
}
