package fi.velvotro.polarflow.sync.syncsequence.devicesync.loop;

import kotlin.coroutines.Continuation;

/**
 * Callbacks take a Continuation, so Kotlin sees them as suspend functions.
 */
public interface SyncLoopListener {
    Object handleBytes(byte[] bytes, Continuation continuation);

    Object handleMessage(Continuation continuation);
}
