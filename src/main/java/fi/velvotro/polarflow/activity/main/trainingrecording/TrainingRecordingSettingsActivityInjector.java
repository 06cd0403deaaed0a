/*
 * Entry point through which a component fills in a TrainingRecordingSettingsActivity's members.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public interface TrainingRecordingSettingsActivityInjector {
    void injectSettingsActivity(TrainingRecordingSettingsActivity activity);

}
