package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType;

import kotlinx.coroutines.flow.q_2;

import o8.s_2;

import s8.c_2;

/**
 * A single stream of samples for one StreamType, with a lifecycle driven by start, pause, resume
 * and stop.
 */
public interface DataProvider {
    q_2 getSamplesStream();

    StreamState getStreamState();

    StreamType getType();

    /**
     * Lifecycle calls are suspending and complete with Unit.
     */
    Object pause(c_2<? super s_2> continuation);

    Object resume(c_2<? super s_2> continuation);

    /**
     * Gives the stream a starting sample before it emits anything.
     */
    void setInitialData(DataSample dataSample);

    void setInterval(long interval);

    Object start(c_2<? super s_2> continuation);

    Object stop(c_2<? super s_2> continuation);
}
