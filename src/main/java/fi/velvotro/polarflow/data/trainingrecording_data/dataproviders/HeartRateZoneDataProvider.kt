/*
 * Turns heart-rate samples into samples of time spent in each heart-rate zone. startCollectingData
 * subscribes to the heart-rate provider's stream and passes each reading, with its timestamp and
 * state, to the parent's zone accumulation. The configured zones decide which zone a reading falls
 * in. setInitialData lets the parent restore its state first, then publishes one valid snapshot of
 * the accumulated per-zone data.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeartRateZoneDataProvider(
    private val heartRateDataProvider: HeartRateDataProvider,
    private val coroutineScope: CoroutineScope,
    zones: List<WorkoutZone>
) : AbstractZoneDataProvider<Int>(
    zones,
    WorkoutZoneType.HEART_RATE,
    240F
) {
    override fun getType(): StreamType = StreamType.HR_ZONE

    /**
     * The zone is chosen by WorkoutZoneUtils, which matches the reading against the zone list
     * given to the parent constructor.
     */
    override fun getZoneForValue(heartRate: Int): Zone {
        return WorkoutZoneUtils.calculateCurrentZoneByHeartRate(
            heartRateZones = zones,
            hearRateValue = heartRate
        )
    }

    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)

        // Emitting happens in a launched coroutine because dataFlow.emit suspends and this
        // override does not. toMutableMap makes a new map, so later accumulation leaves the
        // emitted snapshot unchanged.
        coroutineScope.launch {
            dataFlow.emit(
                ZoneDataSample(
                    timeStamp = dataSample.timeStamp,
                    value = ZoneData(
                        accumulatedInZoneData = accumulatedData.toMutableMap()
                    ),
                    state = DataSampleState.VALID,
                    zoneType = zoneType
                )
            )
        }
    }

    override fun startCollectingData(startTime: Long) {
        coroutineScope.launch {
            // Collection lasts until coroutineScope is cancelled or the stream completes. Calling
            // this method again starts a second collector.
            heartRateDataProvider.samplesStream.collect { sample ->
                val heartRate = sample.value as Int
                // Each sample's value must be an Int, or the cast throws. The lambda hands the
                // parent the reading as a Float so it can measure progress within the zone it
                // picked.
                calculateZoneData(heartRate, sample.timeStamp, sample.state) { currentZone ->
                    calculateProgressInZone(heartRate.toFloat(), currentZone)
                }
            }
        }
    }
}
