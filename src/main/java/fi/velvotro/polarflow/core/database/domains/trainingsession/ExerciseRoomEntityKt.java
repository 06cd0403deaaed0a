/*
 * Defines two distinct negative int sentinels for heart-rate array state: -1 and
 * Integer.MIN_VALUE.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession;

public final class ExerciseRoomEntityKt {
    public static final int HEART_RATE_ARRAY_NOT_CALCULATED = -1;
    public static final int HEART_RATE_ARRAY_CANNOT_BE_CALCULATED = Integer.MIN_VALUE;
}
