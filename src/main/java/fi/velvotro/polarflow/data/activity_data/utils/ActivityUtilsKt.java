/*
 * Declares one public float constant, -1.0f, that other code can share as a fixed sentinel value.
 */
package fi.velvotro.polarflow.data.activity_data.utils;

public final class ActivityUtilsKt {
    public static final float NO_DAILY_ACTIVITY_GOAL = -1.0f;
}
