/*
 * Public defaults for quick targets: 200 calories, a distance of 2.0 km, and a duration of 0 h 20
 * min 0 s stored as three separate fields.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

public final class QuickTargetDataModelsKt {
    public static final int DEFAULT_CALORIES = 200;
    public static final double DEFAULT_DISTANCE_KM = 2.0;
    public static final int DEFAULT_DURATION_HOURS = 0;
    public static final int DEFAULT_DURATION_MINUTES = 20;
    public static final int DEFAULT_DURATION_SECONDS = 0;
}
