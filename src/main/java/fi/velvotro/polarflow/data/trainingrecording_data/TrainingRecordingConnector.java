/*
 * Control and data surface for a training recording. Start, pause, resume, stop, discard and a
 * short-session stop steer the recording, while per-StreamType calls give a Flow of samples, every
 * recorded sample, the last sample and the stream state. LiveData reports heart rate sensor and
 * location service status, flows report the available stream types and the session save status,
 * and the target engine and session natural key are read directly.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import androidx.lifecycle.LiveData;

import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TrainingTargetEngine;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataProviderServiceStatus;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionSaveStatus;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface TrainingRecordingConnector {
    void discardAndStopRecording();

    Object getAllData(StreamType streamType, Continuation<? super List<? extends DataSample>> continuation);

    Flow<DataSample> getDataStream(StreamType streamType);

    LiveData<DataProviderServiceStatus> getHeartRateSensorServiceStatus();

    Object getLastRecordedData(StreamType streamType, Continuation<? super DataSample> continuation);

    LiveData<DataProviderServiceStatus> getLocationServiceStatus();

    StreamState getState(StreamType streamType);

    Flow<List<StreamType>> getStreamTypes();

    TrainingTargetEngine getTargetEngine();

    String getTrainingSessionNaturalKey();

    Flow<TrainingSessionSaveStatus> getTrainingSessionSaveStatus();

    void pauseRecording();

    void resumeRecording();

    void shortSessionStopped();

    void startRecording();

    void stopRecording();
}
