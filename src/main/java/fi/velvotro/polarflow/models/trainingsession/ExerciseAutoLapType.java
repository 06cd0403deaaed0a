/*
 * Names three auto-lap triggers as plain constants with no attached data.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum ExerciseAutoLapType {
    DISTANCE,
    DURATION,
    LOCATION
}
