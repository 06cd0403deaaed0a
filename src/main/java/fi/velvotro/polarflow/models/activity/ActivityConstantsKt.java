/*
 * Gathers sampling constants for daily activity data: 2880 samples at 30 seconds and 1440 step
 * samples at 60 seconds each span 86,400 seconds, one whole day.
 */
package fi.velvotro.polarflow.models.activity;

public final class ActivityConstantsKt {
    public static final int ACTIVITY_CLASSES_IN_DAY = 2880;
    public static final int ACTIVITY_CLASSES_SAMPLE_RATE = 30;
    public static final float DEFAULT_MET_VALUE = 0.875f;
    public static final float INVALID_ACTIVITY_GOAL = -1.0f;
    public static final int MET_SAMPLE_COUNT_FOR_DAY = 2880;
    public static final int MET_SAMPLE_RATE_SECONDS = 30;
    public static final int STEPS_SAMPLE_COUNT_FOR_DAY = 1440;
    public static final int STEPS_SAMPLE_RATE = 60;
}
