/*
 * Decides which items of one data type need writing to Health Connect and builds their records
 * with shared metadata. getSyncInfo reads the items for a date range from the mapper and looks up
 * each item's stored sync info through the DAO. It keeps only new items, or items modified since
 * the last sync, and gives each one a version. Subclasses supply getRecords, which turns one item
 * into records for that version, and getRequiredPermissions, which gates the whole run. The DAO is
 * only read here, and the returned pairs carry the updated sync info back to the caller.
 */
package fi.velvotro.polarflow.data.healthconnect.provider

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.healthconnect.mapper.DataMapper
import fi.velvotro.polarflow.data.healthconnect.model.SyncInfoAndRecords
import fi.velvotro.polarflow.models.healthconnect.HealthConnectData
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSyncInfo
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import org.joda.time.LocalDate
import androidx.health.connect.client.records.Record

abstract class HealthConnectSyncInfoProvider<T : HealthConnectData>(
    private val type: SyncInfoType,
    private val mapper: DataMapper<T>,
    private val dao: HealthConnectDao,
) {
    abstract fun getRecords(grantedPermissions: Set<String>, data: T, version: Long): List<Record>
    abstract fun getRequiredPermissions(): Set<String>

    /**
     * Returns one entry for each item that is new or changed and produced at least one record, so
     * an empty list means there is nothing to write.
     */
    internal suspend fun getSyncInfo(
        grantedPermissions: Set<String>,
        startDate: LocalDate,
        endDate: LocalDate,
    ): List<SyncInfoAndRecords> {
        val records = mutableListOf<SyncInfoAndRecords>()
        val requiredPermissions = getRequiredPermissions()

        // Return if there is no required-permission among granted permissions
        if (grantedPermissions.none { requiredPermissions.contains(it) }) {
            return emptyList()
        }

        mapper.getData(startDate, endDate).forEach { data ->
            val syncRecord = dao.getSyncInfo(type, data.id).let { syncInfo ->
                if (syncInfo != null) {
                    when {
                        // Only a strictly later modification time raises the version: a stored
                        // version 3 becomes 4 and takes the item's time, while an equal time
                        // counts as up to date.
                        syncInfo.lastModified.isBefore(data.lastModified) -> {
                            syncInfo.copy(
                                version = syncInfo.version + 1,
                                lastModified = data.lastModified,
                            )
                        }
                        else -> {
                            null // Return null if the sync info is up to date
                        }
                    }
                } else {
                    // An item with no stored sync info starts at version 1 and is not marked
                    // deleted.
                    HealthConnectSyncInfo(
                        id = data.id,
                        type = type,
                        version = 1,
                        lastModified = data.lastModified,
                        deleted = false,
                    )
                }
            }
            // Add record to the list only if the sync info is not up to date
            syncRecord?.let { syncInfoRecord ->
                val hcRecords = getRecords(grantedPermissions, data, syncInfoRecord.version)
                // An item whose records come back empty, for example because the subclass lacks
                // its own write permission, gets no entry, so its sync info is not returned
                // either.
                if (hcRecords.isNotEmpty()) {
                    records.add(
                        SyncInfoAndRecords(syncInfoRecord, hcRecords),
                    )
                }
            }
        }

        return records
    }

    internal fun createMetadata(
        id: String,
        version: Long,
        recordingMethod: Int,
        deviceName: String?,
        deviceType: Int?,
    ): Metadata {
        // A device is attached only when both name and type are known, so a name with a null type
        // gives no device.
        val device = if (deviceName != null && deviceType != null) {
            Device(
                manufacturer = "Polar",
                model = deviceName,
                type = deviceType,
            )
        } else {
            null
        }
        // Metadata is built through the factory of its recording method; actively and
        // automatically recorded data need a device, so without one it is stored as unknown.
        return when (recordingMethod) {
            Metadata.RECORDING_METHOD_ACTIVELY_RECORDED -> device?.let { Metadata.activelyRecorded(it, id, version) }
            Metadata.RECORDING_METHOD_AUTOMATICALLY_RECORDED -> device?.let { Metadata.autoRecorded(it, id, version) }
            // Manual entry accepts a missing device and never falls through to unknown. Actively
            // recorded data with no device ends as unknownRecordingMethod(id, version, null), and
            // any other recording method value ends there too.
            Metadata.RECORDING_METHOD_MANUAL_ENTRY -> Metadata.manualEntry(id, version, device)
            else -> null
        } ?: Metadata.unknownRecordingMethod(id, version, device)
    }
}
