/*
 * Turns sleep data into a Health Connect sleep session with its stages, while the base provider
 * picks the items, assigns versions and builds metadata. Each new or changed sleep item reaches
 * getRecords with its version. If building the session throws, the exception is caught and logged,
 * the item yields no record, and the base class skips it.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import androidx.health.connect.client.records.SleepSessionRecord
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.toJavaTimeInstant
import fi.velvotro.polarflow.data.healthconnect.toMetadataDeviceType
import fi.velvotro.polarflow.data.healthconnect.toMetadataRecordingMethod
import fi.velvotro.polarflow.data.healthconnect.mapper.SleepDataMapper
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSleep
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record

class SleepSyncInfoProvider(
    mapper: SleepDataMapper,
    dao: HealthConnectDao,
) : HealthConnectSyncInfoProvider<HealthConnectSleep>(SyncInfoType.SLEEP, mapper, dao) {

    override fun getRecords(
        grantedPermissions: Set<String>,
        data: HealthConnectSleep,
        version: Long,
    ): List<Record> {
        val result = mutableListOf<Record>()
        // The sleep-session write permission both gates the run through getRequiredPermissions and
        // decides here whether a session is built.
        if (grantedPermissions.contains(HealthPermission.getWritePermission(SleepSessionRecord::class))) {
            // A sleep session that cannot be converted is logged and left out
            try {
                result.add(
                    SleepSessionRecord(
                        data.startTime.toJavaTimeInstant(),
                        null,
                        data.endTime.toJavaTimeInstant(),
                        null,
                        stages = data.stages.map {
                            SleepSessionRecord.Stage(it.startTime.toJavaTimeInstant(), it.endTime.toJavaTimeInstant(), it.stage)
                        },
                        metadata = createMetadata(
                            data.id,
                            version,
                            data.recordingMethod.toMetadataRecordingMethod(),
                            data.deviceName,
                            data.deviceType.toMetadataDeviceType(),
                        ),
                    ),
                )
            } catch (e: Exception) {
                // The session times and the first and last stage bounds are logged to help trace
                // the failed construction; an empty stage list logs null for both stage values.
                Logger.warn(TAG, "Could not create SleepSessionRecord", e)
                Logger.warn(TAG, " - startTime: ${data.startTime}")
                Logger.warn(TAG, " - endTime: ${data.endTime}")
                Logger.warn(TAG, " - first stage start time: ${data.stages.firstOrNull()?.startTime}")
                Logger.warn(TAG, " - last stage end time: ${data.stages.lastOrNull()?.endTime}")
            }
        }
        return result
    }

    override fun getRequiredPermissions(): Set<String> {
        return setOf(
            HealthPermission.getWritePermission(SleepSessionRecord::class),
        )
    }

    companion object {
        private const val TAG = "SleepSyncInfoProvider"
    }
}
