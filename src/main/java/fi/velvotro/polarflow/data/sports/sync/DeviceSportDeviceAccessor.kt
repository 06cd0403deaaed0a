/*
 * Pushes sports onto a connected device through SportDev: it lists and deletes device sports and
 * writes proto and icon files, but refuses reads. save first asks the catalogue entry whether this
 * model and firmware support the sport id, and skips unsupported ones. Icons come from one of two
 * places. They are either the sync result's icon contents, named by position after a remote
 * reference's icons, or the icons already on a database reference. DeviceSportDatabaseAccessor.get
 * fills those in, so it has to run before this save for them to be written.
 */
package fi.velvotro.polarflow.data.sports.sync

import fi.velvotro.polarflow.data.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.data.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.data.sports.SportDev
import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidContentException
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData as IconContent
import fi.velvotro.polarflow.sync.synhronizer.ProtoContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.util.AppLogger

import device.DeviceCatalogueEntry

class DeviceSportDeviceAccessor(private val dev: SportDev,
                                private val polarDevice: DeviceCatalogueEntry,
                                private val firmwareVersion: String,
                                private val iconsNeeded: Boolean = false) : SyncAccessor {
    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        return dev.loadDeviceSportReferences(iconsNeeded)
    }

    override suspend fun delete(item: SyncItem) {
        dev.deleteDeviceSport(item.ecosystemId)
    }

    @Throws(DeviceInvalidContentException::class, DeviceNotConnectedException::class,
            DeviceOperationNotPermittedException::class, DeviceUnknownStateException::class)
    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        // An unsupported sport is only logged and still returns an empty record rather than
        // throwing, so the caller sees no error.
        if (!polarDevice.isSportSupported(item.ecosystemId.toInt(), firmwareVersion)) {
            AppLogger.debug("DeviceSportDeviceAccessor", "SportId: ${item.ecosystemId} is not supported by current device (" +
                    "${polarDevice.modelName}) / firmware ($firmwareVersion)")
            return EmptyRecord()
        }
        // Items other than ProtoContent are ignored here, and each ProtoContent triggers its own
        // proto write followed by a full icon write.
        result.items.forEach {
            if (it is ProtoContent) {
                dev.writeDeviceSportProto(item.ecosystemId, it.bytes)
                if(item is DeviceSportRemoteReference) {
                    val icons = result.items.filterIsInstance<IconContent>()
                    // The icon bytes come from the result while the filename comes from the
                    // reference icon at the same index, so more icon contents than reference icons
                    // throws an index error.
                    icons.forEachIndexed { index, image -> dev.writeDeviceSportIcon(item.ecosystemId, image.bytes, item.icons[index].filename) }
                }
                else if(item is DeviceSportDatabaseReference) {
                    // Here both bytes and filenames come from the reference itself, and any icon
                    // contents in the result are not used.
                    item.icons.forEach { image ->
                        dev.writeDeviceSportIcon(item.ecosystemId, image.bytes, image.filename)
                    }
                }
            }
        }
        return EmptyRecord()
    }

    @Throws(SyncIllegalOperationException::class)
    override suspend fun get(item: SyncItem): SyncResult {
        // This store only accepts writes, and every read attempt fails with this exception.
        throw SyncIllegalOperationException("Get device sport from device not supported")
    }
}
