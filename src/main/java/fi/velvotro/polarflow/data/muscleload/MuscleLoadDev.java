package fi.velvotro.polarflow.data.muscleload;

import o8.Unit;

import s8.Continuation;

public interface MuscleLoadDev {
    /**
     * Takes an already serialized history rather than a parsed message.
     */
    Object writeMuscleLoadHistoryProtoBytes(byte[] historyBytes, Continuation<? super Unit> continuation);
}
