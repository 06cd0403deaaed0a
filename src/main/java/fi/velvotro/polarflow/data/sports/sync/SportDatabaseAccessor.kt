/*
 * Stores sports in the local database through SportDao for the sync engine. getReferences lists
 * the stored sports that are not sub sports. get wraps a sport's stored proto bytes as a
 * single-item result. save pulls the proto content out of a result and writes it together with the
 * reference. delete always throws.
 */
package fi.velvotro.polarflow.data.sports.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.sports.SportDao
import fi.velvotro.polarflow.data.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.sync.synhronizer.ProtoContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.emptySyncResult

class SportDatabaseAccessor(
    private val dao: SportDao
) : SyncAccessor {

    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        // Rows typed SUB_SPORT are left out, so only top-level sports are offered as references.
        return dao.getSports().filter { it.type != "SUB_SPORT" }
    }

    override suspend fun get(item: SyncItem): SyncResult {
        try {
            // A missing proto is reported as DatabaseInvalidDataException and rethrown unchanged
            // below. Every other failure becomes DatabaseIllegalStateException.
            val sportProtoBytes = dao.getSportProtoBytes(item.ecosystemId)
                ?: throw DatabaseInvalidDataException("No proto for sportId:  ${item.ecosystemId}")
            return SyncResult(
                listOf(
                    ProtoContent(
                        sportProtoBytes
                    )
                )
            )
        } catch (e: DatabaseInvalidDataException) {
            throw e
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Failed to fetch sport icon/proto: $e")
        }
    }

    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        try {
            val content: ProtoContent =
                result.items.find { it::class == ProtoContent::class } as ProtoContent?
                    ?: throw NoSuchElementException("Could not find ${ProtoContent::class} Content: ${result.items}")

            val sport = item as SportRemoteReference
            dao.saveSport(sport, content.bytes)
        } catch (e: InvalidProtocolBufferException) {
            throw DatabaseCorruptedDataException("Error when saving sport to database sport: ${item.print()} : $e")
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when saving sport to database sport: ${item.print()} : $e")
        }
        // A successful save returns an empty result rather than the saved content.
        return emptySyncResult()
    }

    override suspend fun delete(item: SyncItem): Unit {
        throw DatabaseIllegalStateException("Sport can't be deleted from database!")
    }
}
