/*
 * Reports whether the auto-detected info message was shown; the setter can only mark it as shown.
 */
package fi.velvotro.polarflow.data.trainingsession_data.preferences;

public interface TrainingSessionPreferencesProvider {
    boolean isAutoDetectedInfoMessageShown();
    void setAutoDetectedInfoMessageShown();
}
