/*
 * Supplies a LiveData notification and the inputs that feed it: flow collectors for distance and
 * duration, a sport name Observer, a recording-state setter, and a start call taking an int and a
 * boolean.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState;

import kotlinx.coroutines.flow.FlowCollector;

public interface TrainingNotificationProviderInterface {
    LiveData getNotification();

    FlowCollector getDistanceCollector();

    FlowCollector getDurationCollector();

    Observer getSportNameObserver();

    void setRecordingState(RecordingState recordingState);

    void startTrainingNotifications(int id, boolean flag);
}
