/*
 * Declares a recorder that collects sample Flows per StreamType, with start, stop, finish and
 * clear controls and readers for the current or last raw data. isRecording, setSportId and
 * setDataRecorderSettings are plain calls; the rest use the coroutine Continuation form.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.persisting;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TrainingSessionDataRecorder {
    /**
     * Each call attaches one DataSample Flow under the given StreamType.
     */
    Object addDataStream(Flow<fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample> flow, StreamType streamType, Continuation<? super Unit> continuation);

    Object clearData(Continuation<? super Unit> continuation);

    Object finishRecording(Continuation<? super Unit> continuation);

    Object getLastTrainingSessionRawData(Continuation<? super TrainingSessionRawData> continuation);

    Object getTrainingSessionRawData(Continuation<? super TrainingSessionRawData> continuation);

    boolean isRecording();

    Object recordingCanBeResumed(long timestamp, Continuation<? super Boolean> continuation);

    void setDataRecorderSettings(DataRecorderSettings dataRecorderSettings);

    void setSportId(int sportId);

    Object startRecording(Continuation<? super Unit> continuation);

    Object stopRecording(Continuation<? super Unit> continuation);
}
