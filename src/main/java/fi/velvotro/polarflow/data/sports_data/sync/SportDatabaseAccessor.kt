/*
 * Stores sport protos in the local database through SportDao as one side of a data synchronizer.
 * Saving takes the SportProtoData from the incoming bundle and writes its bytes under the remote
 * reference, while reading wraps the stored bytes for an ecosystemId back into a one-item bundle.
 * Deletion is refused, listing skips SUB_SPORT entries, and failures become the synchronizer's
 * database exceptions.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException

class SportDatabaseAccessor(
    private val dao: SportDao
) : DataSynchronizerStore {
    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // The match compares exact classes, so a subclass of SportProtoData is not picked; if
            // none matches, the NoSuchElementException ends as DatabaseIllegalStateException
            // through the generic catch.
            val sportData = data.protos.firstOrNull { it.javaClass == SportProtoData::class.java } ?: throw NoSuchElementException("Could not find ${SportProtoData::class} Content: ${data.protos}")
            // Any reference other than SportRemoteReference fails this cast and also ends as
            // DatabaseIllegalStateException.
            dao.saveSport(reference as SportRemoteReference, sportData.bytes)
            return emptyProtoData
        } catch (e: InvalidProtocolBufferException) {
            // Protobuf parse errors are reported as corrupted data; this catch sits before the
            // generic one so it is matched first.
            throw DatabaseCorruptedDataException("Error when saving sport to database sport: " + reference.print() + " : " + e)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when saving sport to database sport: " + reference.print() + " : " + e)
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            return ProtoData(
                listOf(
                    SportProtoData(
                        dao.getSportProtoBytes(reference.ecosystemId)
                            ?: throw DatabaseInvalidDataException("No proto for sportId:  " + reference.ecosystemId)
                    )
                )
            )
        } catch (e: DatabaseInvalidDataException) {
            // Rethrown unchanged so a missing proto is not rewrapped by the generic catch below.
            throw e
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Failed to fetch sport icon/proto: $e")
        }
    }

    override suspend fun delete(reference: DataReference) {
        throw DatabaseIllegalStateException("Sport can't be deleted from database!")
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        // This cast is outside any try, so a reference of another type escapes as
        // ClassCastException.
        return dao.getSports().filter { (it as SportDatabaseReference).type != "SUB_SPORT" }
    }
}
