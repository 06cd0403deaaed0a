/*
 * Turns the user's physical information into Health Connect records for the physical info sync
 * type. The base class gets the mapper and dao, and it calls getRequiredPermissions and
 * getRecords. getRecords builds one point-in-time record for each of four values: resting heart
 * rate, VO2 max, weight and height. A value is included only when its write permission is granted.
 * Each record is stamped at that value's own last-modified time, and its client record id comes
 * from that time.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.mapper.UserPhysicalInfoDataMapper
import fi.velvotro.polarflow.data.healthconnect.toJavaTimeInstant
import fi.velvotro.polarflow.data.healthconnect.toMetadataDeviceType
import fi.velvotro.polarflow.data.healthconnect.toMetadataRecordingMethod
import fi.velvotro.polarflow.models.healthconnect.HealthConnectPhysicalInformation
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType

/**
 * Sync info provider for user physical information data.
 */
class UserPhysicalInformationSyncInfoProvider(
    mapper: UserPhysicalInfoDataMapper,
    dao: HealthConnectDao,
) : HealthConnectSyncInfoProvider<HealthConnectPhysicalInformation>(SyncInfoType.PHYSICAL_INFO, mapper, dao) {
    /**
     * Lists the four write permissions, one for each record type getRecords can build.
     */
    override fun getRequiredPermissions(): Set<String> =
        setOf(
            HealthPermission.getWritePermission(RestingHeartRateRecord::class),
            HealthPermission.getWritePermission(Vo2MaxRecord::class),
            HealthPermission.getWritePermission(WeightRecord::class),
            HealthPermission.getWritePermission(HeightRecord::class),
        )

    /**
     * A record is built only when its permission is granted; the value itself is not checked, so
     * zero or default values are still written. An empty permission set yields an empty list.
     */
    override fun getRecords(
        grantedPermissions: Set<String>,
        data: HealthConnectPhysicalInformation,
        clientRecordVersion: Long,
    ): List<Record> =
        buildList {
            // The resting heart rate is passed as beatsPerMinute without conversion.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(RestingHeartRateRecord::class))) {
                // This last-modified time is both the record time and the source of the client
                // record id.
                val recordTime = data.restingHeartRateLastModified
                // withMillisOfSecond(0) drops the milliseconds before the id text is made. Two
                // modification times in the same second, such as ...:15.200 and ...:15.900,
                // therefore give the same id.
                add(
                    RestingHeartRateRecord(
                        time = recordTime.toJavaTimeInstant(),
                        zoneOffset = null,
                        beatsPerMinute = data.restingHr,
                        metadata =
                            createMetadata(
                                id = recordTime.toLocalDateTime().withMillisOfSecond(0).toString(),
                                version = clientRecordVersion,
                                recordingMethod = data.recordingMethod.toMetadataRecordingMethod(),
                                deviceName = data.deviceName,
                                deviceType = data.deviceType.toMetadataDeviceType(),
                            ),
                    ),
                )
            }
            // The measurement method is always MEASUREMENT_METHOD_OTHER, and the VO2 max value is
            // passed through as milliliters per minute per kilogram.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(Vo2MaxRecord::class))) {
                // Uses VO2 max's own last-modified time, so this record's time and id can differ
                // from the other three.
                val recordTime = data.vo2maxLastModified
                add(
                    Vo2MaxRecord(
                        time = recordTime.toJavaTimeInstant(),
                        zoneOffset = null,
                        vo2MillilitersPerMinuteKilogram = data.vo2Max,
                        measurementMethod = Vo2MaxRecord.MEASUREMENT_METHOD_OTHER,
                        metadata =
                            createMetadata(
                                id = recordTime.toLocalDateTime().withMillisOfSecond(0).toString(),
                                version = clientRecordVersion,
                                recordingMethod = data.recordingMethod.toMetadataRecordingMethod(),
                                deviceName = data.deviceName,
                                deviceType = data.deviceType.toMetadataDeviceType(),
                            ),
                    ),
                )
            }
            // The weight is read as kilograms and converted to a double.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(WeightRecord::class))) {
                // Weight has its own last-modified time, used as both the record time and the id
                // source.
                val recordTime = data.weightLastModified
                add(
                    WeightRecord(
                        time = recordTime.toJavaTimeInstant(),
                        zoneOffset = null,
                        weight = Mass.kilograms(data.weight.toDouble()),
                        metadata =
                            createMetadata(
                                id = recordTime.toLocalDateTime().withMillisOfSecond(0).toString(),
                                version = clientRecordVersion,
                                recordingMethod = data.recordingMethod.toMetadataRecordingMethod(),
                                deviceName = data.deviceName,
                                deviceType = data.deviceType.toMetadataDeviceType(),
                            ),
                    ),
                )
            }
            // For example, a stored height of 180 becomes 1.8 meters.
            if (grantedPermissions.contains(HealthPermission.getWritePermission(HeightRecord::class))) {
                // Height's last-modified time sets this record's time and, with milliseconds
                // dropped, its client record id.
                val recordTime = data.heightLastModified
                add(
                    HeightRecord(
                        time = recordTime.toJavaTimeInstant(),
                        zoneOffset = null,
                        // The height is given in centimeters and converted to meters here.
                        height = Length.meters(data.height.toDouble() / 100),
                        metadata =
                            createMetadata(
                                id = recordTime.toLocalDateTime().withMillisOfSecond(0).toString(),
                                version = clientRecordVersion,
                                recordingMethod = data.recordingMethod.toMetadataRecordingMethod(),
                                deviceName = data.deviceName,
                                deviceType = data.deviceType.toMetadataDeviceType(),
                            ),
                    ),
                )
            }
        }
}
