package fi.velvotro.polarflow.util.heartrate;

import fi.velvotro.polarflow.util.PolarBoundaries;

/**
 * The heart rate values a sample may hold; callers store any other value as 0.
 */
public final class HeartRateRange {

    private HeartRateRange() {
    }

    public static boolean isValid(int heartRate) {
        return heartRate >= PolarBoundaries.HEART_RATE_MIN && heartRate <= PolarBoundaries.HEART_RATE_MAX;
    }
}
