/*
 * Component entry that injects members into the mode settings activity.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface ModeSettingsInjector {
    void inject(TrainingRecordingModeSettingsActivity activity);
}
