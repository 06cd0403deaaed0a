/*
 * Base for zone-based training metrics calculators, mapping the TrainingMetricsCalculator getters
 * onto StateFlows supplied by subclasses, carrying value-and-zone results of type T over raw
 * values of type V. Subclasses keep the running max and cumulative value, derive zones from the
 * zones list, and take in samples through setDataSample. setInitialValues replays a list of
 * samples through that same path.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

abstract class AbstractTrainingZoneMetricsCalculator<T : ValueAndZone<*>, V>(
    protected val zones: List<WorkoutZone>,
    protected val coroutineScope: CoroutineScope
) : TrainingMetricsCalculator {

    protected abstract var maxValue: V
    protected abstract var cumulativeValue: V
    protected abstract suspend fun calculateMaxValueAndZone(newValue: V)
    protected abstract suspend fun calculateAverageValueAndZone(newValue: V)
    protected abstract suspend fun calculateZone(newValue: V): Zone?
    protected abstract suspend fun setDataSample(data: DataSample)
    abstract fun getValueAndZone(): StateFlow<T>
    abstract fun getAvgValueAndZoneFlow(): StateFlow<T>
    abstract fun getMaxValueAndZoneFlow(): StateFlow<T>
    abstract fun getSampleCountFlow(): StateFlow<Int>

    /**
     * These overrides delegate one-to-one to the abstract flow getters, so a subclass only has to
     * supply the flow instances.
     */
    override fun getCurrentValueAndZone(): StateFlow<T> = getValueAndZone()

    override fun getAverageValueAndZone(): StateFlow<T> = getAvgValueAndZoneFlow()

    override fun getMaxValueAndZone(): StateFlow<T> = getMaxValueAndZoneFlow()

    override fun getSampleCount(): StateFlow<Int> = getSampleCountFlow()

    /**
     * Feeds samples one at a time in list order, suspending on each; an empty list leaves the
     * state untouched.
     */
    override suspend fun setInitialValues(samples: List<DataSample>) {
        samples.forEach { setDataSample(it) }
    }
}
