/*
 * Links weekly award sync to the device through AwardDev. Award bytes and identifiers can be
 * written to the device under the reference's calendar date, and references can be listed, but get
 * and delete always throw.
 */
package fi.velvotro.polarflow.data.awards.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.WeeklyAwardProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

class WeeklyAwardDeviceAccessor(
    private val dev: AwardDev
) : DataSynchronizerStore {
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Weekly award does not support delete from device!")
    }

    /**
     * Award contents cannot be read back from the device through this store, only their
     * references.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        throw SyncIllegalOperationException("Weekly award does not support get from device!")
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        val references = dev.getWeeklyAwardReferences()
        // The device returns all of its references, and they are narrowed to fromDate..toDate here
        // with crop.
        return references.crop(parameters.fromDate, parameters.toDate)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Protos are written in list order as they occur, so duplicates of one kind are each
        // written. Exceptions from AwardDev pass through unwrapped.
        data.protos.forEach {
            when (it) {
                is WeeklyAwardProtoData -> dev.writeWeeklyAward(
                    it.bytes,
                    reference.dateTime.toLocalDate()
                )

                is IdentifierProtoData -> dev.writeWeeklyAwardIdentifier(
                    it.bytes,
                    reference.dateTime.toLocalDate()
                )
                else -> {}
            }
        }
        return emptyProtoData
    }
}
