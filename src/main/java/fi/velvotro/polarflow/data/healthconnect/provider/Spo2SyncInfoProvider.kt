/*
 * Turns blood oxygen readings into Health Connect oxygen saturation records, each a single point
 * in time. getRecords builds one record for a reading when the write permission is granted and
 * none when it is not. The base provider supplies the version and the metadata.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.toJavaTimeInstant
import fi.velvotro.polarflow.data.healthconnect.toMetadataDeviceType
import fi.velvotro.polarflow.data.healthconnect.toMetadataRecordingMethod
import fi.velvotro.polarflow.data.healthconnect.mapper.Spo2DataMapper
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSpo2
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.units.Percentage

class Spo2SyncInfoProvider(
    mapper: Spo2DataMapper,
    dao: HealthConnectDao,
) : HealthConnectSyncInfoProvider<HealthConnectSpo2>(SyncInfoType.SPO2, mapper, dao) {
    override fun getRecords(
        grantedPermissions: Set<String>,
        data: HealthConnectSpo2,
        version: Long,
    ): List<Record> {
        // An empty list makes the base class skip this reading, so its sync info is not returned.
        return if (grantedPermissions.contains(HealthPermission.getWritePermission(OxygenSaturationRecord::class))) {
            listOf(toOxygenSaturationRecord(data, data.id, version))
        } else {
            emptyList()
        }
    }

    /**
     * The metadata uses the id argument, and the only caller passes the reading's own id.
     */
    private fun toOxygenSaturationRecord(spo2: HealthConnectSpo2, id: String, version: Long): OxygenSaturationRecord {
        // The reading is converted to a Double percentage, so 97 becomes Percentage(97.0), and the
        // zone offset is left null.
        return OxygenSaturationRecord(
            spo2.time.toJavaTimeInstant(),
            null,
            Percentage(spo2.spo2.toDouble()),
            createMetadata(
                id,
                version,
                spo2.recordingMethod.toMetadataRecordingMethod(),
                spo2.deviceName,
                spo2.deviceType.toMetadataDeviceType(),
            ),
        )
    }

    override fun getRequiredPermissions(): Set<String> {
        return setOf(
            HealthPermission.getWritePermission(OxygenSaturationRecord::class),
        )
    }
}
