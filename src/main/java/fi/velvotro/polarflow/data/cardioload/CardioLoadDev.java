/*
 * Contract for writing raw training-load history protobuf bytes as a suspend-style call.
 */
package fi.velvotro.polarflow.data.cardioload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CardioLoadDev {
    Object writeCardioLoadHistoryProtoBytes(byte[] protoBytes, Continuation<? super Unit> continuation);
}
