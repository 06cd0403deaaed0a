/*
 * Workout control states: start, stop, resume and pause.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum WorkoutViewState {
    START,
    STOP,
    RESUME,
    PAUSE
}
