/*
 * Holds two private constants with no methods: a minimum sleep time in seconds and a log tag.
 */
package fi.velvotro.polarflow.data.sleep.utils;

public final class HypnogramValidatorKt {
    // Four hours
    private static final int MIN_SLEEP_TIME_SECS = 14400;
    private static final String TAG = "HypnogramValidator";
}
