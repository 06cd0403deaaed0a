/*
 * Component entry that injects members into the workout recording activity.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface WorkoutActivityInjector {
    void inject(TrainingRecordingWorkoutActivity activity);
}
