/*
 * Contract for a source of DataSample values of one StreamType. Its lifecycle operations start,
 * pause, resume and stop are suspending Kotlin functions that complete with Unit. Callers can read
 * the current StreamState, set a sampling interval and seed the source with an initial sample.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DataProvider {
    /**
     * A SharedFlow lets several collectors observe the same emitted samples at once.
     */
    SharedFlow<DataSample> getSamplesStream();

    StreamState getStreamState();

    StreamType getType();

    Object pause(Continuation<? super Unit> continuation);

    Object resume(Continuation<? super Unit> continuation);

    void setInitialData(DataSample dataSample);

    void setInterval(long interval);

    Object start(Continuation<? super Unit> continuation);

    Object stop(Continuation<? super Unit> continuation);
}
