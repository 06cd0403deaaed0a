/*
 * Keeps sub-sport protobuf bytes for one device model in the local database through SportDao, as a
 * sync store. References are the sub-sports of the given multi-sport for that model. `get` wraps
 * the stored bytes as a one-element payload, and `save` writes the first proto content of a
 * payload. Delete is refused, and save failures are rethrown as database exceptions.
 */
package fi.velvotro.polarflow.data.sports.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData as ProtoSyncContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as RemoteAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOutcome
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncPayload
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters as SyncQuery

/**
 * DatabaseAccessor for SubSports
 */
class DeviceSubSportDatabaseAccessor(
  private val dao: SportDao,
  private val multiSport: SportDatabaseReference,
  private val deviceModelName: String
) : RemoteAccessor {

  override suspend fun delete(item: SyncItem) {
    // Not supported
    throw SyncIllegalOperationException("Sport does not support delete from database!")
  }

  /**
   * Rows are keyed by the item's ecosystemId together with the device model, so the same sport can
   * hold different bytes per model; absent bytes raise DatabaseInvalidDataException.
   */
  override suspend fun get(item: SyncItem): SyncPayload {
    val bytes = dao.getDeviceSportProtoBytes(item.ecosystemId, deviceModelName)
            ?: throw DatabaseInvalidDataException("No proto data for sportId: ${item.ecosystemId}")

    val content = ProtoSyncContent(bytes)

    return SyncPayload(listOf(content))
  }

  /**
   * The query argument is ignored; the result depends only on the constructor's model name and
   * multi-sport id.
   */
  override suspend fun getReferences(query: SyncQuery): List<SyncItem> {
    return dao.getDeviceSubSports(deviceModelName, multiSport.sportId)
  }

  override suspend fun save(item: SyncItem, payload: SyncPayload): SyncPayload {
    try {
      // The class match is exact, so subclasses of the proto content type are skipped, and any
      // contents after the first match are ignored.
      val synccontent =
        payload.contents.firstOrNull { it::class == ProtoSyncContent::class }
                ?: throw NoSuchElementException(
                        "Could not find ${ProtoSyncContent::class} Content: ${payload.contents}"
                )

      dao.saveDeviceSport(item, synccontent.bytes, deviceModelName)
      return SyncOutcome.empty()
    } catch (pbe: InvalidProtocolBufferException) {
      throw DatabaseCorruptedDataException(
              "Error when saving device subsport to databasesport: ${item.print()} : $pbe"
      )
    } catch (e: Exception) {
      throw DatabaseIllegalStateException(
              "Error when saving device subsport to databasesport: ${item.print()} : $e"
      )
    }
  }
}
