/*
 * Keeps device-specific sport data in the local database through SportDao, with every query scoped
 * by the device model name given at construction. save takes a sync result holding one proto
 * content plus icon contents, and stores them together with the remote item's icon filenames and
 * URLs. get returns the stored proto wrapped in a result and also puts the stored icons onto the
 * passed database reference. Failures in both are rethrown as database sync exceptions.
 */
package fi.velvotro.polarflow.data.sports.sync

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.data.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.data.sports.DeviceSportIconReference
import fi.velvotro.polarflow.data.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.data.sports.SportDao
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData as IconContent
import fi.velvotro.polarflow.sync.synhronizer.ProtoContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.util.AppLogger

class DeviceSportDatabaseAccessor(private val dao: SportDao, private val deviceModelName: String) : SyncAccessor {
    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        return dao.getDeviceSports(deviceModelName)
    }

    override suspend fun delete(item: SyncItem) {
        dao.deleteDeviceSport(item.ecosystemId, deviceModelName)
    }

    @Throws(DatabaseCorruptedDataException::class, DatabaseIllegalStateException::class)
    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        try {
            // The class must match ProtoContent exactly, so subclasses are skipped. When none is
            // found, the NoSuchElementException lands in the general catch below and surfaces as
            // DatabaseIllegalStateException.
            val protoContent = result.items.firstOrNull { it::class == ProtoContent::class }
                    ?: throw NoSuchElementException("Could not find ${ProtoContent::class} Content: ${result.items}")
            // An item of any other reference type fails this cast, and the ClassCastException is
            // likewise rethrown as DatabaseIllegalStateException.
            val remoteReference = item as DeviceSportRemoteReference
            val newIcons = mutableListOf<DeviceSportIconReference>()

            // Icon contents are paired by position with the icon references of the remote item
            result.items.filterIsInstance<IconContent>().forEachIndexed { itemIndex, iconContent ->
                newIcons.add(DeviceSportIconReference(remoteReference.icons[itemIndex].filename,
                        remoteReference.icons[itemIndex].url, iconContent.bytes))
            }

            dao.saveDeviceSport(newIcons, protoContent.bytes, deviceModelName, item.dateTime)
            return EmptyRecord()
        } catch (e: InvalidProtocolBufferException) {
            throw DatabaseCorruptedDataException("Error when saving device sport to databasesport: ${item.print()} : $e")
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when saving device sport to databasesport: ${item.print()} : $e")
        }
    }

    @Throws(DatabaseIllegalStateException::class)
    override suspend fun get(item: SyncItem): SyncResult {
        return try {
            val deviceSport = dao.getDeviceSport(item.ecosystemId, deviceModelName)
            (item as DeviceSportDatabaseReference).icons = deviceSport?.icons ?: emptyList()
            var deviceSportProto = dao.getDeviceSportProtoBytes(item.ecosystemId, deviceModelName)
            if (deviceSportProto == null) {
                AppLogger.info("DeviceSportDatabaseAccessor", "No device specific proto available, use generic sport proto")
                // If neither the device-specific nor the generic proto exists, the !! below throws
                // and the caller gets DatabaseIllegalStateException.
                deviceSportProto = dao.getSportProtoBytes(item.ecosystemId)
            }
            SyncResult(listOf(ProtoContent(deviceSportProto!!)))
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Failed to get sport proto from db: $e")
        }
    }
}
