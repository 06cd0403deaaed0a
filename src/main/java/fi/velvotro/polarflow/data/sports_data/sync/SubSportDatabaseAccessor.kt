/*
 * Acts as the local-database store for the sub-sports of one multisport, working through SportDao.
 * getReferences lists the multisport's sub-sport references, get loads one sub-sport's proto
 * bytes, and save writes incoming data; delete is refused. Sub-sports are listed by the
 * multisport's sportId but saved under its ecosystemId.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

class SubSportDatabaseAccessor(
    private val dao: SportDao,
    private val multiSport: SportDatabaseReference
) : DataSynchronizerStore {
    /**
     * This always throws, so a synchronizer must not route deletions to this store.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Subsport does not support delete from database!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        // A missing row is reported as DatabaseInvalidDataException; this call sits outside any
        // try, so that exception reaches the caller unchanged.
        val bytes = dao.getSportProtoBytes(reference.ecosystemId) ?: throw DatabaseInvalidDataException("No proto data for sportId: ${reference.ecosystemId}")
        // The raw bytes are wrapped, unparsed, as the only entry of the result.
        return ProtoData(listOf(SportProtoData(bytes)))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return dao.getSubSports(multiSport.sportId)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        return try {
            // Only an exact SportProtoData class match is accepted, not subclasses
            val sportProtoData: PolarDomainData = data.protos.firstOrNull { it.javaClass == SportProtoData::class.java }
                ?: throw NoSuchElementException("Could not find ${SportProtoData::class} Content: ${data.protos}")
            // The cast means only a SportRemoteReference can be saved; any other type throws
            // ClassCastException, which the generic catch below turns into
            // DatabaseIllegalStateException, as it does when no SportProtoData is found.
            dao.saveSubSport(multiSport.ecosystemId, reference as SportRemoteReference, sportProtoData.bytes)
            // Nothing is handed back after a local write, so success returns emptyProtoData.
            emptyProtoData
        } catch (invalidException: InvalidProtocolBufferException) {
            // This catch must stay before the general one, or protobuf parse failures would be
            // reported as illegal state rather than corrupted data.
            throw DatabaseCorruptedDataException("Error when saving subsport to databasesport: ${reference.print()} : $invalidException")
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException("Error when saving subsport to databasesport: ${reference.print()} : $exception")
        }
    }
}
