package fi.velvotro.polarflow.core.sync.historyprotosync;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException;

import kotlin.coroutines.Continuation;

public interface HistoryProtoSyncSource {
    /**
     * Like every method here, the result arrives through the Continuation rather than the declared
     * Object return type.
     */
    Object isHistoryProtoSyncSupportedByDevice(
            DeviceUuid deviceUUID,
            Continuation continuation
    );
    Object getProtoFromRemote(Continuation continuation)
            throws RemoteErrorInRequestException;
    Object getProtoFromLocalDataBase(
            Continuation continuation);
    /**
     * May throw InvalidProtocolBufferException, so protoData is expected to hold a parseable
     * protobuf message.
     */
    Object writeProtoToDevice(byte[] protoData, Continuation continuation)
            throws InvalidProtocolBufferException;

}
