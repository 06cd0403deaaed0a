/*
 * Connects the sync framework to a sport device through SportDev. It lists the sports stored on
 * the device, deletes sports by ecosystemId and writes sport protos and icons. Reading a sport
 * back from the device is not supported. save first checks whether the sport is supported for this
 * model and firmware. For a supported sport it writes each SportProtoData entry, then that sport's
 * icons.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sports_data.SportDev
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

/**
 * Class for getting, saving and deleting of device sport data from local device.
 *
 * @param dev SportDev for access to the device
 * @param deviceSpec specification of the device
 * @param firmwareVersion version of the Firmware in the device
 * @param iconsNeeded passed to dev.loadDeviceSportReferences when loading the references
 */
internal class DeviceSportDeviceAccessor(
    private val dev: SportDev,
    private val deviceSpec: DeviceSpec,
    private val firmwareVersion: String,
    private val iconsNeeded: Boolean = false
) : DataSynchronizerStore {

    /**
     * Removes the sport from the device by its ecosystemId only; other fields of the reference are
     * not used.
     */
    override suspend fun delete(reference: DataReference) {
        dev.deleteDeviceSport(reference.ecosystemId)
    }

    /**
     * Always throws, so this store can only be a sync target for sport content, never a source.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        throw SyncIllegalOperationException("Get device sport from device not supported")
    }

    /**
     * parameters is ignored; the device's own reference list is returned with or without icons,
     * depending on iconsNeeded.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return dev.loadDeviceSportReferences(iconsNeeded)
    }

    override suspend fun save(reference: DataReference, protoData: ProtoData): ProtoData {
        // The support check needs ecosystemId converted to Int, together with the firmware version
        // given at construction.
        if (deviceSpec.isSupportedSport(reference.ecosystemId.toInt(), firmwareVersion)) {
            // Icons are written inside this loop, so they are written again for every
            // SportProtoData entry in protoData.
            protoData.protos.filterIsInstance<SportProtoData>().forEach {
                dev.writeDeviceSportProto(reference.ecosystemId, it.bytes)
                if (reference is DeviceSportRemoteReference) {
                    // Icon bytes come from protoData, but file names come from reference.icons at
                    // the same index. reference.icons must have at least as many entries as there
                    // are SportIconData items.
                    protoData.protos.filterIsInstance<SportIconData>().forEachIndexed { index, icon ->
                        val filename = reference.icons[index].filename
                        dev.writeDeviceSportIcon(reference.ecosystemId, icon.bytes, filename)
                    }
                } else if (reference is DeviceSportDatabaseReference) {
                    // A database reference carries icon bytes and file names itself, so any
                    // SportIconData in protoData is not used here.
                    reference.icons.forEach {
                        dev.writeDeviceSportIcon(reference.ecosystemId, it.bytes, it.filename)
                    }
                }
            }
        } else {
            // An unsupported sport is skipped without error: nothing is written and only a debug
            // line is logged.
            Logger.debug("DeviceSportDeviceAccessor", "SportId: ${reference.ecosystemId} is not supported by current device " +
                    "(${deviceSpec.modelName}) / firmware ($firmwareVersion)")
        }
        // Always returns emptyProtoData, whether or not anything was written.
        return emptyProtoData
    }
}
