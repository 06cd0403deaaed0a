/*
 * Turns an exercise's base proto and its GPS route samples into TrainingSessionRouteData with one
 * route point per second of the exercise. build reads the sport, start time and whole-second
 * duration from the base, then hands them with the samples to parseRouteSamplesToCoordinates. That
 * routine returns an empty list for incomplete or inconsistent samples. Otherwise it resamples
 * them onto a one-second grid, where each second takes the last sample at or before it;
 * parseRouteSamples only exposes the same routine to tests.
 */
package fi.velvotro.polarflow.data.trainingsession_data.utils

import androidx.annotation.VisibleForTesting
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRouteData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRoutePoint
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

@Suppress("all")
object TrainingSessionRouteDataBuilder {

    /**
     * Returns null only when base is null; a null or unusable samples proto still yields route
     * data, just with an empty point list.
     */
    internal fun build(
        base: PbExerciseBase?,
        samples: PbExerciseRouteSamples?,
    ): TrainingSessionRouteData? {
        if (base != null) {
            // toSeconds truncates, so a duration of 59.9 s becomes 59 and the point grid below
            // ends at second 59.
            val durationSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(DateTimeUtils.toMillis(base.duration))
            // Drops the millisecond part, so a start of 10:00:05.750 becomes 10:00:05.
            val startTime: DateTime = DateTimeUtils.toDateTime(base.start).withMillisOfSecond(0)
            val sport: Long = base.sport.value

            val parsedRouteSamples: List<TrainingSessionRoutePoint> =
                parseRouteSamplesToCoordinates(
                    durationSeconds = durationSeconds,
                    base = base,
                    samples = samples
                )

            return TrainingSessionRouteData(
                sportId = sport,
                startTime = startTime,
                routePoints = parsedRouteSamples
            )
        }

        Logger.error("TrainingSessionRouteDataBuilder", "Exercise base proto is null")
        return null
    }

    /**
     * Delegates unchanged to parseRouteSamplesToCoordinates.
     */
    @VisibleForTesting
    internal fun parseRouteSamples(
        durationSeconds: Long,
        base: PbExerciseBase?,
        samples: PbExerciseRouteSamples?
    ): List<TrainingSessionRoutePoint> {
        return parseRouteSamplesToCoordinates(
            durationSeconds = durationSeconds,
            base = base,
            samples = samples
        )
    }

    /**
     * Each point's timeSinceStart is the chosen sample's own millisecond offset, not the grid
     * second, so consecutive points repeat an offset when no newer sample applies; altitude is
     * always null.
     */
    internal fun parseRouteSamplesToCoordinates(
        durationSeconds: Long,
        base: PbExerciseBase?,
        samples: PbExerciseRouteSamples?
    ): List<TrainingSessionRoutePoint> {

        // Sanity checks
        base ?: return emptyList()
        // A missing or zero distance counts as no route, even when coordinates are present.
        if (!base.hasDistance() || base.distance == 0.0f) {
            return emptyList()
        }
        samples ?: return emptyList()
        if (samples.longitudeCount <= 0 || samples.latitudeCount <= 0) {
            return emptyList()
        }

        // Data for all samples
        val latitudes = samples.latitudeList
        if (latitudes.isNullOrEmpty()) {
            Logger.warn("TrainingSessionRouteDataBuilder", "Invalid route samples: Null latitude list")
            return emptyList()
        }

        val longitudes = samples.longitudeList
        if (longitudes.isNullOrEmpty()) {
            Logger.warn("TrainingSessionRouteDataBuilder", "Invalid route samples: Null longitude list")
            return emptyList()
        }

        val previousDuration = samples.durationList
        if (previousDuration.isNullOrEmpty()) {
            Logger.warn("TrainingSessionRouteDataBuilder", "Invalid route samples: Null duration list")
            return emptyList()
        }

        // Sanity check
        if (latitudes.size != longitudes.size || latitudes.size != previousDuration.size) {
            Logger.warn("TrainingSessionRouteDataBuilder", "Invalid route samples")
            Logger.warn("TrainingSessionRouteDataBuilder", "Latitude count: ${latitudes.size}")
            Logger.warn("TrainingSessionRouteDataBuilder", "Longitude count: ${longitudes.size}")
            Logger.warn("TrainingSessionRouteDataBuilder", "Duration count: ${previousDuration.size}")
            return emptyList()
        }

        // The three lists are read as parallel arrays by one index, which the size check
        // guarantees; the forward-only walk finds the right sample only when durations ascend.
        val routePoints: MutableList<TrainingSessionRoutePoint> = mutableListOf()
        // Kept across seconds, so each second's search resumes where the previous one stopped.
        var coordsIndex: Int = 0
        val size = previousDuration.size
        var second: Int = 0

        // Fill the seconds up to the first sample with the first sample
        if (previousDuration.first() > 0) {
            // Fills seconds 0 through ceil(first/1000); a first offset of 2500 ms gives
            // ceil(2.5)+1 = 4 copies of sample 0 for seconds 0-3, and the main loop resumes at
            // second 4.
            while (second < ceil(previousDuration.first() / 1000.0f) + 1) {
                val timestamp: Long = previousDuration.first().toLong()
                val latitude: Double = latitudes.first().toDouble()
                val longitude: Double = longitudes.first().toDouble()
                val point = TrainingSessionRoutePoint(
                    timeSinceStart = timestamp,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = null
                )
                routePoints.add(point)
                second++
            }
        }

        // One point per remaining second, using the last sample at or before it
        while (second <= durationSeconds) {
            // Transform to milliseconds
            val targetTimestamp: Long = (second * 1000).toLong()

            // Moves past every sample at or before the target and steps back once on the first
            // later one, leaving coordsIndex on the last sample at or before the target, or at
            // size if none is later.
            while (coordsIndex < size) {
                val nextTimestamp: Int = previousDuration[coordsIndex]
                if (nextTimestamp > targetTimestamp) {
                    // This reaches -1 only if the first sample is later than the target, which the
                    // fill above rules out for a positive first offset.
                    coordsIndex--
                    break
                }
                coordsIndex++
            }

            // With offsets [0, 1500, 3200] and durationSeconds 4, seconds 0-3 pick offsets 0, 0,
            // 1500, 1500. At second 4 the index runs to 3, which equals size, so the last sample
            // at 3200 is used.
            if (coordsIndex < size) {
                val timestamp: Long = previousDuration[coordsIndex].toLong()
                val latitude: Double = latitudes[coordsIndex].toDouble()
                val longitude: Double = longitudes[coordsIndex].toDouble()
                val point = TrainingSessionRoutePoint(
                    timeSinceStart = timestamp,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = null
                )
                routePoints.add(point)
            } else {
                // Once past the final sample, every remaining second repeats the last sample's
                // position and offset.
                val timestamp: Long = previousDuration.last().toLong()
                val latitude: Double = latitudes.last().toDouble()
                val longitude: Double = longitudes.last().toDouble()
                val point = TrainingSessionRoutePoint(
                    timeSinceStart = timestamp,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = null
                )
                routePoints.add(point)
            }
            second++
        }

        // Holds durationSeconds + 1 points, or ceil(first/1000) + 1 points if the initial fill
        // alone runs longer.
        return routePoints
    }

}
