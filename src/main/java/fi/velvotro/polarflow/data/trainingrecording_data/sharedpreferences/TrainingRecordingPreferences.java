/*
 * Declares read and write access to training recording settings and state: record-mode prompting,
 * offline recording, GPS per sport, map type, selected sport, recording state, workout type and
 * resume or recovery flags. The record-mode prompt and offline recording are exposed as StateFlows
 * so observers see changes; the other values are plain reads.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType;

import kotlinx.coroutines.flow.StateFlow;

public interface TrainingRecordingPreferences {
    void clearPreferences();

    StateFlow<Boolean> getAskRecordMode();

    boolean getGpsEnabledForSportStatus();

    int getMapType();

    StateFlow<Boolean> getRecordOffline();

    RecordingState getRecordingState();

    int getSelectedSportId();

    boolean getWorkoutCanBeResumed();

    WorkoutType getWorkoutType();

    boolean isInitialSportProfileSyncDone();

    boolean isRecordingOngoing();

    boolean isWorkoutRecoveredSession();

    void setAskRecordMode(boolean askRecordMode);

    void setGpsEnabledForSportStatus(boolean gpsEnabled);

    /**
     * Takes no argument and only marks the initial sync as done.
     */
    void setInitialSportProfileSyncDone();

    void setMapType(int mapType);

    void setRecordOffline(boolean recordOffline);

    void setRecordingState(RecordingState recordingState);

    void setSelectedSportId(int sportId);

    void setWorkoutCanBeResumed(boolean canBeResumed);

    void setWorkoutIsRecoveredSession(boolean isRecoveredSession);

    void setWorkoutType(WorkoutType workoutType);
}
