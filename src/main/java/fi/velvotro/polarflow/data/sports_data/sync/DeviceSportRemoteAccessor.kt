/*
 * Reads device sports from the remote API; delete and save always throw. getReferences posts the
 * device file for the user and returns the sports with their subSports flattened into one list.
 * get downloads one sport's proto and all of its icons. Together they form a single ProtoData in
 * which the proto comes first and the icons follow in reference order. IOException and
 * RuntimeException raised while fetching are rethrown as RemoteInvalidStateException.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports_data.SportIconApi
import fi.velvotro.polarflow.models.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

import app.sync.ApiResponseChecker

import java.io.IOException

/**
 * Class for getting device sport data from remote.
 *
 * @param api SportApi for access to the API
 * @param iconApi SportIconApi for access to the API
 * @param userId id of the user
 * @param deviceFileBytes device file sent when requesting the device sport list
 */
internal class DeviceSportRemoteAccessor(
    private val api: SportApi,
    private val iconApi: SportIconApi,
    private val userId: Long,
    private val deviceFileBytes: ByteArray,
) : DataSynchronizerStore {

    /**
     * Always throws; sports cannot be deleted through this store.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Device sport be deleted from remote!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        return try {
            // The cast smart-casts reference for the rest of the block. A reference of another
            // type fails with ClassCastException, which the RuntimeException catch below rewraps.
            reference as DeviceSportRemoteReference
            // The proto is fetched from the reference's own url, not through userId.
            val response = api.getSportProtoFromUrl(reference.url)
            if (ApiResponseChecker.isSuccessful(response)) {
                // An icon whose download returns null fails the request, so the result holds one
                // SportIconData entry per reference.icons entry. The device side pairs icons with
                // reference.icons by index.
                val icons = reference.icons.map {
                    iconApi.getSportIcon(it.url)
                        ?: throw RemoteErrorInRequestException("Error when getting device sport icon from remote: ${it.url}")
                }.map {
                    SportIconData(it)
                }
                // The proto comes first, then the icons. For a sport with two icons this gives
                // [proto, icon0, icon1].
                ProtoData(listOf(ApiResponseChecker.getProto(response)) + icons)
            } else {
                throw RemoteErrorInRequestException("Error when getting device sport proto from remote: $response")
            }
        } catch (exception: IOException) {
            // Network I/O failures are reported as an invalid remote state, with the sport id
            // included.
            throw RemoteInvalidStateException("Error when getting device sport proto from remote sport id ${reference.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            // Also covers the failed cast above.
            throw RemoteInvalidStateException("Error when getting device sport proto from remote sport id ${reference.ecosystemId}: $exception")
        }
    }

    /**
     * parameters is ignored; the list depends only on userId and deviceFileBytes.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            val requestBody = ApiResponseChecker.toRequestBody(deviceFileBytes)
            val response = api.getDeviceSportList(userId, requestBody)
            if (ApiResponseChecker.isSuccessful(response)) {
                // A successful response with a null body fails here with NullPointerException,
                // which the RuntimeException catch rewraps.
                val sportList = response.body()!!.deviceSportReferences
                val subList = arrayListOf<DataReference>()
                // Only one level is flattened: subSports of subSports are not added.
                sportList.forEach { subList.addAll(it.subSports) }
                // Top-level sports come first, then all sub-sports in parent order. For A with
                // [a1, a2] and B with [b1], the result is [A, B, a1, a2, b1].
                sportList + subList
            } else {
                throw RemoteInvalidStateException("Error when get device sport references: $response")
            }
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when getting device sport references from remote: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when getting device sport references from remote: $exception")
        }
    }

    /**
     * Always throws; this store is never a save target.
     */
    override suspend fun save(dataReference: DataReference, protoData: ProtoData): ProtoData {
        throw SyncIllegalOperationException("Device sport can't be saved to remote!")
    }
}
