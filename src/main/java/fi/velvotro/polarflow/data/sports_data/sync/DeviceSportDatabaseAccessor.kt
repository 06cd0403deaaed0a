/*
 * Keeps one device model's sport data in the SportDao and serves it to the data synchronizer
 * through get, save, delete and getReferences. The model name given at construction scopes every
 * DAO call. get returns the stored sport proto and copies the stored icons onto the reference it
 * was given. save stores a sport proto together with its icon files. get and save wrap any failure
 * in the synchronizer's database exceptions; delete and getReferences let DAO errors through
 * unchanged.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.DeviceSportIconReference
import fi.velvotro.polarflow.models.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import java.util.NoSuchElementException

class DeviceSportDatabaseAccessor(
    private val dao: SportDao,
    private val deviceModelName: String
) : DataSynchronizerStore {
    /**
     * The device-specific proto is used first, and the generic proto for the same ecosystem id is
     * the fallback. If both are null, the !! throws, and the catch turns that into
     * DatabaseIllegalStateException, as it does a failed cast.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        return try {
            val existingReference = dao.getDeviceSport(reference.ecosystemId, deviceModelName)
            reference as DeviceSportDatabaseReference
            // The caller's reference is changed in place: it gets the saved icons, or an empty
            // list when the model has no stored sport.
            reference.icons = existingReference?.icons ?: emptyList()
            val sportProto = dao.getDeviceSportProtoBytes(reference.ecosystemId, deviceModelName) ?: run {
                Logger.warn("DeviceSportDatabaseAccessor", "No device specific proto available, use generic sport proto")
                dao.getSportProtoBytes(reference.ecosystemId)
            }
            ProtoData(listOf(SportProtoData(sportProto!!)))
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException("Failed to get sport proto from db: $exception")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // Only an exact SportProtoData class matches, not a subclass, and the first match
            // wins.
            val protoData = data.protos.find { it.javaClass == SportProtoData::class.java }
                ?: throw NoSuchElementException("Could not find ${SportProtoData::class} Content: ${data.protos}")
            val iconReference = reference as DeviceSportRemoteReference
            // Icon data is paired with reference icons by position. For example, two SportIconData
            // entries against one reference icon fail at index 1, and the failure surfaces as
            // DatabaseIllegalStateException.
            val iconsDeviceReferences = data.protos.filterIsInstance<SportIconData>().mapIndexed { index, data ->
                DeviceSportIconReference(
                    filename = iconReference.icons[index].filename,
                    url = iconReference.icons[index].url,
                    bytes = data.bytes
                )
            }

            dao.saveDeviceSport(
                icons = iconsDeviceReferences,
                sportProto = protoData.bytes,
                name = deviceModelName,
                savedFileDateTime = iconReference.dateTime
            )

            // Nothing is handed back to the synchronizer after a save.
            return emptyProtoData
        } catch (ex: InvalidProtocolBufferException) {
            // This clause must stay ahead of the general Exception clause so that parse errors are
            // reported as corrupted data.
            throw DatabaseCorruptedDataException("Error when saving device sport to databasesport: ${reference.print()} : $ex")
        } catch (ex: Exception) {
            throw DatabaseIllegalStateException("Error when saving device sport to databasesport: ${reference.print()} : $ex")
        }
    }

    override suspend fun delete(reference: DataReference) {
        // Unlike get and save, this call lets DAO exceptions propagate as they are.
        dao.deleteDeviceSport(reference.ecosystemId, deviceModelName)
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        // The DAO's stored entries for this model are returned directly as references, whatever
        // parameters are passed.
        return dao.getDeviceSports(deviceModelName)
    }
}
