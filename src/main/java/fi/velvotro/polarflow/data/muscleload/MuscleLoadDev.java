/*
 * Contract for writing serialized muscle load history bytes as a suspending call.
 */
package fi.velvotro.polarflow.data.muscleload;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MuscleLoadDev {
    Object writeMuscleLoadHistoryProtoBytes(byte[] historyBytes, Continuation<? super Unit> continuation);
}
