/*
 * Shared load constants: a cardio load minimum of 0.5, and -1 marking invalid cardio load and load
 * interpretation values.
 */
package fi.velvotro.polarflow.data.trainingsession;

public final class TrainingLoadUtilsKt {
    public static final float CARDIO_LOAD_MINIMUM = (float) 0.5;
    public static final float INVALID_CARDIO_LOAD = (float) -1;
    public static final int INVALID_PERCEIVED_LOAD_INTERPRETATION = -1;
    public static final int INVALID_CARDIO_LOAD_INTERPRETATION = -1;
}
