/*
 * Reads and writes the device's sync info record as the file /SYNCINFO.BPB through
 * DeviceFileStore, with both operations running on the IO dispatcher.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync.loop

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.SyncInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncInfoArabicaDev(private val device: DeviceFileStore) : SyncLoopListener {
    override suspend fun readSyncInfoProto(): SyncInfo.PbSyncInfo? =
        withContext(Dispatchers.IO) {
            var pbSyncInfo: SyncInfo.PbSyncInfo? = null
            try {
                val file = device.readFile("/SYNCINFO.BPB")
                pbSyncInfo = SyncInfo.PbSyncInfo.parseFrom(file)
            } catch (e: Exception) {
                Logger.warn("SyncInfoArabicaDev", "Error when reading Device info proto!", e)
            }
            pbSyncInfo
        }

    override suspend fun writeSyncInfoProto(data: ByteArray): Unit =
        withContext(Dispatchers.IO) {
            // There is no catch here, so write failures reach the caller.
            device.writeFile("/SYNCINFO.BPB", data)
            Unit
        }
}
