/*
 * Turns the speed provider's samples into per-zone accumulated data and emits ZoneDataSamples on
 * the inherited dataFlow. startCollectingData launches a collector on
 * speedDataProvider.samplesStream. For each sample, the collector passes the value, timestamp and
 * state to the base calculateZoneData, along with a lambda that computes progress in the current
 * zone. setInitialData seeds the base state and then emits one VALID sample that holds a copy of
 * accumulatedData. Zones are mapped to Zone constants by index.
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
import app.units.SpeedZoneUtils.msToKmh

class SpeedZoneDataProvider(
    private val speedDataProvider: SpeedDataProvider,
    private val coroutineScope: CoroutineScope,
    zones: List<WorkoutZone>
) : AbstractZoneDataProvider<Float>(zones, WorkoutZoneType.SPEED, 399f) {
    override fun getType(): StreamType {
        return StreamType.SPEED_ZONE
    }

    override fun getZoneForValue(value: Float): Zone {
        // The index computed from the zones list selects a Zone constant by ordinal, so it must
        // lie within the range of Zone.values().
        return Zone.values()[WorkoutZoneUtils.calculateCurrentSpeedZoneBySpeedValue(zones, value)]
    }

    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)
        coroutineScope.launch {
            // Emit initial zone data sample
            dataFlow.emit(
                ZoneDataSample(
                    timeStamp = dataSample.timeStamp,
                    value = ZoneData(accumulatedInZoneData = accumulatedData.toMutableMap()),
                    state = DataSampleState.VALID,
                    zoneType = zoneType
                )
            )
        }
    }
    
    override fun startCollectingData(startDelayMillis: Long) {
        coroutineScope.launch {
            speedDataProvider.samplesStream.collect { speedSample ->
                val speedValue = speedSample.value as Float

                // The raw value goes to calculateZoneData, while the progress lambda receives the
                // same value after msToKmh.
                calculateZoneData(speedValue, speedSample.timeStamp, speedSample.state)
                { currentZone ->
                    calculateProgressInZone(msToKmh(speedValue), currentZone)
                }
            }
        }
    }
}
