/*
 * Two distinct negative sentinels tell a heart-rate array that is not yet calculated (-1) from one
 * that cannot be calculated (Integer.MIN_VALUE).
 */
package fi.velvotro.polarflow.data.trainingsession.room;

public final class ExerciseRoomEntityKt {
    public static final int HEART_RATE_ARRAY_CANNOT_BE_CALCULATED = Integer.MIN_VALUE;
    public static final int HEART_RATE_ARRAY_NOT_CALCULATED = -1;
}
