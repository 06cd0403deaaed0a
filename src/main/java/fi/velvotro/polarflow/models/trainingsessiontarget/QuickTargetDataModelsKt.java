/*
 * Publishes the quick target defaults: a duration of 0 h 20 min 0 s, a distance of 2.0 km and 200
 * calories.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class QuickTargetDataModelsKt {

    /**
     * The duration is split into three fields, and together they give 20 minutes, which is 1200
     * seconds.
     */
    public static final int DEFAULT_DURATION_HOURS = 0;
    public static final int DEFAULT_DURATION_MINUTES = 20;
    public static final int DEFAULT_DURATION_SECONDS = 0;
    public static final double DEFAULT_DISTANCE_KM = 2.0;
    public static final int DEFAULT_CALORIES = 200;

    private static final String TAG = "QuickTargetDataModels";
}
