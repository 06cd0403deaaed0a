/*
 * Declares, with no body, that a TrainingRecordingResumeWorkoutNotification is to be handed out as
 * a ForegroundServiceCallback.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import notifications.ForegroundServiceCallback;

public abstract class TrainingRecordingBinder {
    public abstract ForegroundServiceCallback bindTrainingRecordingAllowForegroundServiceNotification(TrainingRecordingResumeWorkoutNotification trainingRecordingResumeWorkoutNotification);
}
