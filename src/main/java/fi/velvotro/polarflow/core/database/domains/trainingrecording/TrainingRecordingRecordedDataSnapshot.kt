/*
 * Captures one saved state of a training recording: when it was saved, when the recording started,
 * the sample lists collected for each measurement kind, and optional accumulated calorie and zone
 * totals. Snapshots of this shape are grouped under a recording session by
 * TrainingRecordingSessionWithRawData.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TemperatureDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample

import org.joda.time.LocalDateTime

/**
 * The three accumulated fields default to null, so a snapshot can be built with only the times and
 * sample lists.
 */
data class TrainingRecordingRecordedDataSnapshot(
    val saveTime: LocalDateTime,
    val recordingSessionStartTime: LocalDateTime,
    val durationSamples: List<DurationDataSample>,
    val distanceSamples: List<DistanceDataSample>,
    val speedSamples: List<SpeedDataSample>,
    val heartRateSamples: List<HeartRateDataSample>,
    val locationSamples: List<LocationDataSample>,
    val temperatureSamples: List<TemperatureDataSample>,
    val accumulatedCalories: CalorieDataSample? = null,
    val accumulatedHrZoneData: ZoneDataSample? = null,
    val accumulatedSpeedZoneData: ZoneDataSample? = null
)
