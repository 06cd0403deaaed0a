/*
 * Reads and writes event award data on the device through AwardDev, using the same
 * DataSynchronizerStore calls as the database accessor. get returns only award bytes, never an
 * identifier, and save sends each award or identifier proto to its own device write. delete always
 * throws.
 */
package fi.velvotro.polarflow.data.awards.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EventAwardProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

class EventAwardDeviceAccessor(
    private val dev: AwardDev
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Event award status does not support delete from device!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        // There is no try/catch here, so errors from dev reach the caller unchanged.
        val data = dev.loadEventAwardData(reference.dateTime)
        return ProtoData(listOf(EventAwardProtoData(data)))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        // The device call takes no range, so its full reference list is passed through crop with
        // the requested fromDate and toDate.
        return dev.getEventAwardReferences().crop(parameters.fromDate, parameters.toDate)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Each matching proto is written in list order, so duplicates cause repeated writes.
        // Protos of other kinds are ignored.
        data.protos.forEach {
            when (it) {
                is EventAwardProtoData -> dev.writeEventAward(it.bytes, reference.dateTime)
                is IdentifierProtoData -> dev.writeEventAwardIdentifier(it.bytes, reference.dateTime)
                else -> {}
            }
        }
        return emptyProtoData
    }
}
