package fi.velvotro.polarflow.sync.syncsequence.devicesync.loop

import fi.velvotro.remote.representation.protobuf.SyncInfo

/**
 * Reads and writes the device's sync info (/SYNCINFO.BPB); suspend functions, so the callbacks
 * take a Continuation on the JVM.
 */
interface SyncLoopListener {
    suspend fun writeSyncInfoProto(data: ByteArray)

    suspend fun readSyncInfoProto(): SyncInfo.PbSyncInfo?
}
