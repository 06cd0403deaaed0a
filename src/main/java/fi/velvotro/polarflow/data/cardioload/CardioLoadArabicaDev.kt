/*
 * Writes serialized cardio load history to a fixed file path on a sync device, running the write
 * on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.cardioload

import devicescan.SyncDevice
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardioLoadArabicaDev(private val dev: SyncDevice) : CardioLoadDev {

    override suspend fun writeCardioLoadHistoryProtoBytes(cardioLoadHistory: ByteArray): Unit = withContext(Dispatchers.IO) {
        AppLogger.debug("CardioLoadArabicaDev", "Writing cardio load history proto bytes to: /U/0/TL/CLOADHIS.BPB")
        // Any exception from write reaches the caller.
        dev.write("/U/0/TL/CLOADHIS.BPB", cardioLoadHistory)
    }
}
