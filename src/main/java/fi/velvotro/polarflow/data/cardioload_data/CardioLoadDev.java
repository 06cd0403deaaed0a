/*
 * Declares a suspend method that accepts cardio load history protobuf bytes for writing.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CardioLoadDev {
    Object writeCardioLoadHistoryProtoBytes(byte[] bytes, Continuation<? super Unit> continuation);
}
