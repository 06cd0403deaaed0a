/*
 * Turns one exercise session into the Health Connect records it can be written as, for the
 * training session sync type. The shared base class gets the mapper and dao, and it calls
 * getRequiredPermissions and getRecords. getRecords checks each granted permission in turn and
 * hands the session to one private builder per record type. The session, distance and calorie
 * records span the whole session. Heart rate and speed samples are split into several records,
 * each covering only its own samples. Every record gets its metadata from createMetadata, using
 * the same client record version and the session's recording method and device fields.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseLap
import androidx.health.connect.client.records.ExerciseRoute
import androidx.health.connect.client.records.ExerciseSegment
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Velocity

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.mapper.TrainingSessionDataMapper
import fi.velvotro.polarflow.data.healthconnect.sample
import fi.velvotro.polarflow.data.healthconnect.toJavaTimeInstant
import fi.velvotro.polarflow.data.healthconnect.toMetadataDeviceType
import fi.velvotro.polarflow.data.healthconnect.toMetadataRecordingMethod
import fi.velvotro.polarflow.models.healthconnect.HealthConnectExerciseSession
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType

/**
 * Passes SyncInfoType.TRAINING_SESSION and the given mapper and dao to the base class; the mapper
 * and dao are also public properties here.
 */
class TrainingSessionSyncInfoProvider(
    val mapper: TrainingSessionDataMapper,
    val dao: HealthConnectDao,
) : HealthConnectSyncInfoProvider<HealthConnectExerciseSession>(SyncInfoType.TRAINING_SESSION, mapper, dao) {
    /**
     * Lists seven permissions: write access for each of the six record types built below, plus the
     * separate route permission.
     */
    override fun getRequiredPermissions(): Set<String> =
        setOf(
            HealthPermission.getWritePermission(ExerciseSessionRecord::class),
            HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class),
            HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
            HealthPermission.getWritePermission(DistanceRecord::class),
            HealthPermission.getWritePermission(HeartRateRecord::class),
            HealthPermission.getWritePermission(SpeedRecord::class),
            // This is required in order to add route to the exercise Session.
            HealthPermission.PERMISSION_WRITE_EXERCISE_ROUTE,
        )

    /**
     * Builds a mutable list in a fixed order: session, total calories, active calories, distance,
     * heart rate chunks, then speed chunks.
     */
    override fun getRecords(
        grantedPermissions: Set<String>,
        data: HealthConnectExerciseSession,
        clientRecordVersion: Long,
    ): List<Record> =
        mutableListOf<Record>().apply {
            // Each record type is added only when its write permission is granted, so a partly
            // granted set yields a partial list. An empty permission set yields an empty list.
            // Every record uses data.id as the client record id, with an index suffix on later sample chunks.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(ExerciseSessionRecord::class))) {
                // The session record is built even without the route permission; that flag only
                // decides whether the route is attached.
                add(
                    data.toSessionRecord(
                        data.id,
                        clientRecordVersion,
                        writePermission = grantedPermissions.contains(HealthPermission.PERMISSION_WRITE_EXERCISE_ROUTE),
                    ),
                )
            }
            // Total calories have no value check, so a zero total is still written as a record.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class))) {
                add(data.toTotalCaloriesBurnedRecord(data.id, clientRecordVersion))
            }
            if (grantedPermissions.contains(HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class))) {
                // When activeCalories is null the builder returns null and nothing is added.
                data.toActiveCaloriesBurnedRecord(data.id, clientRecordVersion)?.let(::add)
            }
            // Distance is written only for a non-null total above zero, so a session with 0.0, a
            // negative value or no distance gets no DistanceRecord.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(DistanceRecord::class)) && data.totalDistance?.let { it > 0 } == true) {
                add(data.toDistanceRecord(data.id, clientRecordVersion))
            }
            // Heart rate is skipped for a session with no samples, so it never yields a record
            // with nothing in it.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(HeartRateRecord::class)) && data.hrSamples.isNotEmpty()) {
                addAll(data.toHeartRateRecords(data.id, clientRecordVersion))
            }
            // Speed follows the same rule as heart rate: no samples means no speed records.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(SpeedRecord::class)) && data.speedSamples.isNotEmpty()) {
                addAll(data.toSpeedRecords(data.id, clientRecordVersion))
            }
        }

    /**
     * Yields null when the session has no active calorie value; otherwise one record over the
     * whole session, with the value converted to kilocalories as a double.
     */
    private fun HealthConnectExerciseSession.toActiveCaloriesBurnedRecord(
        clientRecordId: String,
        clientRecordVersion: Long,
    ): ActiveCaloriesBurnedRecord? =
        activeCalories?.let {
            ActiveCaloriesBurnedRecord(
                startTime = startTime.toJavaTimeInstant(),
                startZoneOffset = null,
                endTime = endTime.toJavaTimeInstant(),
                endZoneOffset = null,
                energy = Energy.kilocalories(it.toDouble()),
                metadata =
                    createMetadata(
                        id = clientRecordId,
                        version = clientRecordVersion,
                        recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                        deviceName = deviceName,
                        deviceType = deviceType.toMetadataDeviceType(),
                    ),
            )
        }

    /**
     * Gives one record over the whole session in meters. getRecords only calls it when
     * totalDistance is above zero, so the 0.0 fallback is not reached from there.
     */
    private fun HealthConnectExerciseSession.toDistanceRecord(
        clientRecordId: String,
        clientRecordVersion: Long,
    ): DistanceRecord =
        DistanceRecord(
            startTime = startTime.toJavaTimeInstant(),
            startZoneOffset = null,
            endTime = endTime.toJavaTimeInstant(),
            endZoneOffset = null,
            distance = Length.meters(totalDistance ?: 0.0),
            metadata =
                createMetadata(
                    id = clientRecordId,
                    version = clientRecordVersion,
                    recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                    deviceName = deviceName,
                    deviceType = deviceType.toMetadataDeviceType(),
                ),
        )

    private fun HealthConnectExerciseSession.toHeartRateRecords(
        clientRecordId: String,
        clientRecordVersion: Long,
    ): List<HeartRateRecord> {
        // Heart rate samples are split into records of at most 10800 samples, so 25000 samples
        // give records of 10800, 10800 and 3400. Chunks after the first append their index to
        // clientRecordId. Each record spans only its own first to last sample time, not the whole
        // session.
        val maxSamplesPerRecord = 10800
        // chunked never yields an empty chunk, so first() and last() always find a sample. Each
        // bpm value is converted to Long for HeartRateRecord.Sample.
        return hrSamples.chunked(maxSamplesPerRecord).mapIndexed { index, samples ->
            HeartRateRecord(
                startTime = samples.first().time.toJavaTimeInstant(),
                startZoneOffset = null,
                endTime = samples.last().time.toJavaTimeInstant(),
                endZoneOffset = null,
                samples =
                    samples.map { healthConnectHeartRateSample ->
                        HeartRateRecord.Sample(
                            time = healthConnectHeartRateSample.time.toJavaTimeInstant(),
                            beatsPerMinute = healthConnectHeartRateSample.bpm.toLong(),
                        )
                    },
                metadata =
                    createMetadata(
                        id = if (index == 0) clientRecordId else "$clientRecordId-$index",
                        version = clientRecordVersion,
                        recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                        deviceName = deviceName,
                        deviceType = deviceType.toMetadataDeviceType(),
                    ),
            )
        }
    }

    /**
     * Builds the one session record, whose start and end come from the session with null zone
     * offsets. Its route is attached only when writePermission is true.
     */
    private fun HealthConnectExerciseSession.toSessionRecord(
        clientRecordId: String,
        clientRecordVersion: Long,
        writePermission: Boolean,
    ): ExerciseSessionRecord {
        // Segments are always sent as an empty list.
        val segmentList = emptyList<ExerciseSegment>()
        // Each lap keeps its start and end time; a lap without a length is passed with a null
        // length, not a zero one.
        val laps =
            laps.map { lap ->
                ExerciseLap(
                    startTime = lap.startTime.toJavaTimeInstant(),
                    endTime = lap.endTime.toJavaTimeInstant(),
                    length = lap.length?.let { Length.meters(it) },
                )
            }
        // The route is added only when it has points and the route permission is granted.
        // Locations are made unique by time and sampled with a limit of 7200 points.
        val route =
            if (route.isNotEmpty() && writePermission) {
                // An IllegalArgumentException raised while the route is built is caught here. The
                // route becomes null, and the session record is still returned without it.
                try {
                    // minBy and maxBy cannot fail here because the route is known to be non-empty.
                    // They return whole location entries, not just times.
                    val minTime = route.minBy { it.time }
                    val maxTime = route.maxBy { it.time }
                    // Logs the route's earliest and latest entries next to the session start and
                    // end, so the two time ranges can be compared.
                    Logger.verbose("TrainingSessionSyncInfoProvider", "Session startTime: $startTime, endTime: $endTime, route minTime: $minTime, route maxTime: $maxTime")
                    // distinctBy keeps the first location seen for each timestamp. Sampling then
                    // works on those de-duplicated points only, and the rest are converted to
                    // ExerciseRoute.Location with altitude in meters when present.
                    ExerciseRoute(
                        route
                            .distinctBy { exerciseRouteLocation -> exerciseRouteLocation.time }
                            .sample(numberOfItems = 7200)
                            .map { exerciseRouteLocation ->
                                ExerciseRoute.Location(
                                    time = exerciseRouteLocation.time.toJavaTimeInstant(),
                                    latitude = exerciseRouteLocation.latitude,
                                    longitude = exerciseRouteLocation.longitude,
                                    altitude = exerciseRouteLocation.altitude?.let { Length.meters(it) },
                                )
                            },
                    )
                } catch (e: IllegalArgumentException) {
                    // Logs the failure, then the full route, its size and every point, so a
                    // rejected route can be inspected.
                    Logger.warn("TrainingSessionSyncInfoProvider", "Something wrong about the route!", e)
                    Logger.verbose("TrainingSessionSyncInfoProvider", "Route: $route")
                    Logger.verbose("TrainingSessionSyncInfoProvider", "Route size: ${route.size}")
                    Logger.verbose("TrainingSessionSyncInfoProvider", "Route points: ${route.joinToString(", ")}")
                    null
                }
            } else {
                // Without route points or without the route permission, the session has no route.
                null
            }

        // The exercise type, title and notes are passed through unchanged from the session.
        return ExerciseSessionRecord(
            startTime = startTime.toJavaTimeInstant(),
            startZoneOffset = null,
            endTime = endTime.toJavaTimeInstant(),
            endZoneOffset = null,
            exerciseType = exerciseType,
            title = title,
            notes = notes,
            metadata =
                createMetadata(
                    id = clientRecordId,
                    version = clientRecordVersion,
                    recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                    deviceName = deviceName,
                    deviceType = deviceType.toMetadataDeviceType(),
                ),
            segments = segmentList,
            laps = laps,
            exerciseRoute = route,
        )
    }

    /**
     * Splits speed samples the same way heart rate samples are split. For example, 12000 samples
     * give records of 10800 and 1200, with ids clientRecordId and clientRecordId-1.
     */
    private fun HealthConnectExerciseSession.toSpeedRecords(
        clientRecordId: String,
        clientRecordVersion: Long,
    ): List<SpeedRecord> {
        val maxSamplesPerRecord = 10800
        // Each record spans its own first to last sample time. Each speed value is read as meters
        // per second.
        return speedSamples.chunked(maxSamplesPerRecord).mapIndexed { index, samples ->
            SpeedRecord(
                startTime = samples.first().time.toJavaTimeInstant(),
                startZoneOffset = null,
                endTime = samples.last().time.toJavaTimeInstant(),
                endZoneOffset = null,
                samples =
                    samples.map { healthConnectSpeedSample ->
                        SpeedRecord.Sample(
                            time = healthConnectSpeedSample.time.toJavaTimeInstant(),
                            speed = Velocity.metersPerSecond(healthConnectSpeedSample.speed),
                        )
                    },
                metadata =
                    createMetadata(
                        id = if (index == 0) clientRecordId else "$clientRecordId-$index",
                        version = clientRecordVersion,
                        recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                        deviceName = deviceName,
                        deviceType = deviceType.toMetadataDeviceType(),
                    ),
            )
        }
    }

    /**
     * Always yields one record over the whole session, converting totalCalories to kilocalories as
     * a double.
     */
    private fun HealthConnectExerciseSession.toTotalCaloriesBurnedRecord(
        clientRecordId: String,
        clientRecordVersion: Long,
    ): TotalCaloriesBurnedRecord =
        TotalCaloriesBurnedRecord(
            startTime = startTime.toJavaTimeInstant(),
            startZoneOffset = null,
            endTime = endTime.toJavaTimeInstant(),
            endZoneOffset = null,
            energy = Energy.kilocalories(totalCalories.toDouble()),
            metadata =
                createMetadata(
                    id = clientRecordId,
                    version = clientRecordVersion,
                    recordingMethod = recordingMethod.toMetadataRecordingMethod(),
                    deviceName = deviceName,
                    deviceType = deviceType.toMetadataDeviceType(),
                ),
        )
}
