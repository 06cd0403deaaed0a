/*
 * Stores the subsports of one multisport in the local database for the synchronizer. get reads a
 * subsport's stored proto bytes and wraps them as a single ProtoContent. getReferences lists the
 * subsports kept under multiSport.sportId, while save writes the ProtoContent of a sync result
 * under multiSport.ecosystemId, so the two ids of the same multisport are used on different paths.
 * Delete always throws, so entries are only written through save.
 */
package fi.velvotro.polarflow.data.sports.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.sports.SportDao
import fi.velvotro.polarflow.data.sports.SportDatabaseReference
import fi.velvotro.polarflow.data.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.sync.synhronizer.ProtoContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord

class SubSportDatabaseAccessor(
    private val dao: SportDao,
    private val multiSport: SportDatabaseReference
) : SyncAccessor {

    @Throws(SyncIllegalOperationException::class)
    override suspend fun delete(item: SyncItem) {
        throw SyncIllegalOperationException("Subsport does not support delete from database!")
    }

    @Throws(DatabaseInvalidDataException::class)
    override suspend fun get(item: SyncItem): SyncResult {
        val bytes = dao.getSportProtoBytes(item.ecosystemId)
                ?: throw DatabaseInvalidDataException("No proto data for sportId: ${item.ecosystemId}")
        return SyncResult(listOf(ProtoContent(bytes)))
    }

    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        return dao.getSubSports(multiSport.sportId)
    }

    @Throws(DatabaseCorruptedDataException::class, DatabaseIllegalStateException::class)
    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        try {
            val content = result.content.findByClass(ProtoContent::class)
            // item has to be a SportRemoteReference. Any other type fails the cast and ends up as
            // DatabaseIllegalStateException through the general handler.
            dao.saveSubSport(multiSport.ecosystemId, item as SportRemoteReference, content.bytes())
        } catch (exception: InvalidProtocolBufferException) {
            throw DatabaseCorruptedDataException("Error when saving subsport to databasesport: ${item.print()} : $exception")
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException("Error when saving subsport to databasesport: ${item.print()} : $exception")
        }
        // A successful save hands nothing back, so an empty record is returned.
        return EmptyRecord.instance()
    }
}
