/*
 * Turns activity data into a Health Connect steps record, while the base provider picks the items,
 * assigns versions and builds metadata. The base class calls getRecords once for each new or
 * changed activity and passes the version it computed. The set from getRequiredPermissions decides
 * whether a sync runs at all.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.toJavaTimeInstant
import fi.velvotro.polarflow.data.healthconnect.toMetadataDeviceType
import fi.velvotro.polarflow.data.healthconnect.toMetadataRecordingMethod
import fi.velvotro.polarflow.data.healthconnect.mapper.ActivityDataMapper
import fi.velvotro.polarflow.models.healthconnect.HealthConnectActivity
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord

class ActivitySyncInfoProvider(
    mapper: ActivityDataMapper,
    dao: HealthConnectDao,
) : HealthConnectSyncInfoProvider<HealthConnectActivity>(SyncInfoType.ACTIVITY, mapper, dao) {

    override fun getRecords(grantedPermissions: Set<String>, data: HealthConnectActivity, version: Long): List<Record> {
        val result = mutableListOf<Record>()
        // Without the steps write permission the list stays empty, and the base class then leaves
        // this activity out of its results.
        if (grantedPermissions.contains(HealthPermission.getWritePermission(StepsRecord::class))) {
            // Start and end zone offsets are passed as null, and the computed version is stored in
            // the record metadata next to the activity id.
            result.add(
                StepsRecord(
                    data.startTime.toJavaTimeInstant(),
                    null,
                    data.endTime.toJavaTimeInstant(),
                    null,
                    data.steps,
                    createMetadata(
                        data.id,
                        version,
                        data.recordingMethod.toMetadataRecordingMethod(),
                        data.deviceName,
                        data.deviceType.toMetadataDeviceType(),
                    ),
                ),
            )
        }
        return result
    }

    override fun getRequiredPermissions(): Set<String> {
        return setOf(
            HealthPermission.getWritePermission(StepsRecord::class),
        )
    }
}
