/*
 * Publishes current, average and maximum values with their zones, plus a sample count, as
 * StateFlows; the suspending setInitialValues seeds them from a list of DataSample values.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface TrainingMetricsCalculator {
    StateFlow getAverageValueAndZone();

    StateFlow getCurrentValueAndZone();

    StateFlow getMaxValueAndZone();

    StateFlow getSampleCount();

    Object setInitialValues(List<? extends DataSample> list, Continuation<? super Unit> continuation);
}
