/*
 * Fetches sports for one device from the remote service and hands them to the sync engine as a
 * read-only store. getReferences posts the device file bytes, then flattens each sport's sub
 * sports into the returned list. get takes one of those references and downloads its proto from
 * the reference URL plus every icon, packing them into one result. IO and runtime failures in both
 * reads are rethrown as RemoteInvalidStateException. save and delete always throw.
 */
package fi.velvotro.polarflow.data.sports.sync

import converter.StatusCodeChecker.ProtoConverter
import fi.velvotro.polarflow.data.sports.DeviceSportRemoteReference
import fi.velvotro.polarflow.data.sports.DeviceSportRemoteReferenceList
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportIconApi
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportIconData as IconContent
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import retrofit2.Response
import java.io.IOException

/**
 * userId selects the account queried, and deviceFileBytes is sent unchanged as the request body on
 * every getReferences call.
 */
internal class DeviceSportRemoteAccessor(
    private val api: SportApi,
    private val iconApi: SportIconApi,
    private val userId: Long,
    private val deviceFileBytes: ByteArray
) : SyncAccessor {

    /**
     * Top-level sports come first, then each sport's sub sports in order. For example, A with a1
     * and a2 plus B with b1 gives [A, B, a1, a2, b1]. Only one level of sub sports is flattened.
     */
    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        try {
            val body = ProtoConverter.toRequestBody(deviceFileBytes)
            val response: Response<DeviceSportRemoteReferenceList> =
                api.getDeviceSportList(userId = userId, body = body)

            if (!ResponseChecker.isSuccessful(response)) {
                throw RemoteInvalidStateException("Error when get device sport references: $response")
            }

            // A null body throws NullPointerException here, which the RuntimeException handler
            // wraps.
            val deviceSportReferences = response.body()!!.deviceSportReferences

            /* Sub sports are returned as references too */
            val references = ArrayList(deviceSportReferences)

            deviceSportReferences.forEach {
                val subSports = it.subSports
                references.addAll(subSports)
            }

            return references
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when getting device sport references from remote: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when getting device sport references from remote: $e")
        }
    }

    override suspend fun get(item: SyncItem): SyncResult {
        try {
            // Any other reference type throws ClassCastException, which is wrapped below.
            val deviceSportRemoteReference = item as DeviceSportRemoteReference
            val protoResponse = api.getSportProtoFromUrl(deviceSportRemoteReference.url)
            if (!ResponseChecker.isSuccessful(protoResponse)) {
                throw RemoteErrorInRequestException("Error when getting device sport proto from remote: $protoResponse")
            }

            // An icon that comes back null fails the whole sport, so the icon contents stay in
            // the same order as the reference icons.
            val icons = deviceSportRemoteReference.icons.map { icon ->
                iconApi.getSportIcon(icon.url)
                    ?: throw RemoteErrorInRequestException("Error when getting device sport icon from remote: ${icon.url}")
            }

            // The proto content is always first, followed by one icon item per reference icon in
            // the same order. So a sport with two icons yields three items.
            val item1 = ProtoConverter.toProtoContent(protoResponse)
            val item2 = icons.map { IconContent(it) }

            return SyncResult(listOf(item1) + item2)
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when getting device sport proto from remote sport id ${item.ecosystemId}: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when getting device sport proto from remote sport id ${item.ecosystemId}: $e")
        }
    }

    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        throw SyncIllegalOperationException("Device sport can't be saved to remote!")
    }

    override suspend fun delete(item: SyncItem): Unit {
        throw SyncIllegalOperationException("Device sport be deleted from remote!")
    }
}
