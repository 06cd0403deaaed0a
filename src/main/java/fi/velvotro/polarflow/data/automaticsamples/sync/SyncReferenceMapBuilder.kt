/*
 * Keeps stored automatic-sample sync references in a map keyed by device uuid and then by date
 * string, and merges device-read references into it. Call initReferences first to load the stored
 * rows from the DAO. updateWithDeviceData then matches each device reference to a local one by
 * equal session bytes. On a match it attaches the device reference; otherwise it adds a new entry
 * and merges the sessions into storage through the DAO.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync

import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate

class SyncReferenceMapBuilder(
    private val logger: SyncLogBuilder,
    private val dao: AutomaticSamplesDao
) {
    private val syncReferences: MutableMap<String, MutableMap<String, MutableList<AutomaticSamplesSyncReference>>> = mutableMapOf()

    /**
     * Returns the live nested map, not a copy.
     */
    val references get() = syncReferences

    suspend fun initReferences() {
        syncReferences.clear()
        dao.getDeviceAutomaticSamplesSyncReferences().forEach {
            val date: String = it.date.toString()
            val uuid: String = it.deviceUuid.uuid
            // The date key is the LocalDate's string form, and updateWithDeviceData looks up lists
            // by the device map's date keys.
            syncReferences.getOrPut(uuid) { HashMap() }.getOrPut(date) { mutableListOf() }.add(it)
        }
    }

    suspend fun updateWithDeviceData(
        deviceReferences: Map<String, List<AutomaticSamplesDeviceReference>>,
        deviceUuid: DeviceUuid
    ) {
        val startTime: Long = System.currentTimeMillis()
        logger.appendBracketed("Update references with device data")
        val uuidSyncReferences: MutableMap<String, MutableList<AutomaticSamplesSyncReference>> =
            syncReferences.getOrPut(deviceUuid.uuid) { HashMap() }
        deviceReferences.forEach { (date, deviceRefList) ->
            val dateSyncReferences: MutableList<AutomaticSamplesSyncReference> =
                uuidSyncReferences.getOrPut(date) { mutableListOf() }
            deviceRefList.forEach { deviceRef: AutomaticSamplesDeviceReference ->
                logger.endLine().appendField(deviceRef.toString())
                val deviceSessions: ByteArray = deviceRef.automaticSampleSessions.toByteArray()
                // A local reference with identical session bytes is matched to the device reference
                val syncReference: AutomaticSamplesSyncReference? = dateSyncReferences.find { local: AutomaticSamplesSyncReference ->
                    deviceSessions.contentEquals(local.automaticSampleSessions)
                }
                // A match only links the device reference in memory and writes nothing through the
                // DAO.
                if (syncReference != null) {
                    syncReference.deviceReference = deviceRef
                    logger.appendField("FOUND LOCALLY")
                } else {
                    // An unmatched reference is added in memory, and its sessions are written for
                    // this date and device.
                    dateSyncReferences.add(AutomaticSamplesSyncReference(deviceRef, deviceUuid))
                    dao.updateAutomaticSamplesWithDeviceData(
                        LocalDate.parse(date),
                        deviceUuid,
                        deviceRef.automaticSampleSessions.toByteArray(),
                        logger,
                    )
                    logger.appendField("NOT FOUND LOCALLY").appendField("Merge to AutomaticSamples entity")
                }
            }
        }
        val elapsedTime = System.currentTimeMillis() - startTime
        // The elapsed time covers every DAO write made in the loop.
        logger.endLine().appendField("Handling took $elapsedTime ms").flush()
    }
}
