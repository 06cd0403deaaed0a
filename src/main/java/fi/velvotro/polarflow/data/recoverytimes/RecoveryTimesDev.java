package fi.velvotro.polarflow.data.recoverytimes;

import fi.velvotro.remote.representation.protobuf.RecoveryTimes;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Device-side access to recovery times; both methods are suspend functions via the Continuation
 * parameter.
 */
public interface RecoveryTimesDev {
    /**
     * Get recovery times from device
     */
    Object readRecoveryTimesProto(Continuation<? super RecoveryTimes.PbRecoveryTimes> continuation);

    /**
     * Write recovery times to device
     */
    Object writeRecoveryTimesProtoBytes(byte[] protoBytes, Continuation<? super Unit> continuation);
}
