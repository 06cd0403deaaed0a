/*
 * Writes cardio load history, already encoded as protobuf bytes, to one fixed path on a device
 * through DeviceFileStore.
 */
package fi.velvotro.polarflow.data.cardioload_data

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardioLoadArabicaDev(private val dev: DeviceFileStore) : CardioLoadDev {

    override suspend fun writeCardioLoadHistoryProtoBytes(cardioLoadHistory: ByteArray) {
        // The write runs on the IO dispatcher. The caller suspends until writeFile returns, and
        // any exception from it reaches the caller.
        withContext(Dispatchers.IO) {
            Logger.verbose(TAG, "Writing cardio load history proto bytes to: $FILE_PATH")
            dev.writeFile(FILE_PATH, cardioLoadHistory)
        }
    }

    companion object {
        private const val TAG = "CardioLoadArabicaDev"
        private const val FILE_PATH = "/U/0/TL/CLOADHIS.BPB"
    }
}
