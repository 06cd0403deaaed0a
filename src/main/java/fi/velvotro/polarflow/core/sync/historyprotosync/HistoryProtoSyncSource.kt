/*
 * Data access for history proto sync: device support by UUID, the proto from the remote as raw
 * bytes or from the local database as a LocalDataBaseResult, and writing proto bytes to the
 * device.
 */
package fi.velvotro.polarflow.core.sync.historyprotosync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException

interface HistoryProtoSyncSource {
    suspend fun isHistoryProtoSyncSupportedByDevice(deviceUUID: DeviceUuid): Boolean

    @Throws(RemoteErrorInRequestException::class)
    suspend fun getProtoFromRemote(): ByteArray

    suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult

    /**
     * May throw InvalidProtocolBufferException, so protoData is expected to hold a parseable
     * protobuf message.
     */
    @Throws(InvalidProtocolBufferException::class)
    suspend fun writeProtoToDevice(protoData: ByteArray)

}
