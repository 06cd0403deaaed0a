/*
 * Writes the daily training load and recovery payload to the device file store. The write runs on
 * the IO dispatcher, at a path built from today's date.
 */
package fi.velvotro.polarflow.data.dailytrainingload.device

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

class DailyTrainingLoadAndRecoveryArabicaDev(private val dev: DeviceFileStore) : DailyTrainingLoadAndRecoveryDev {
    override suspend fun writeDailyTrainingLoadAndRecovery(dailyTrainingLoad: ByteArray) {
        withContext(Dispatchers.IO) {
            // The folder is today's local date as eight yyyyMMdd digits, so every write made on
            // the same day targets the same path.
            val path = String.format("/U/0/%s/TL/DAILYTLR.BPB", LocalDate.now().toString("yyyyMMdd"))
            Logger.verbose(TAG, "Write DailyTrainingLoad to device path: $path")
            dev.writeFile(path, dailyTrainingLoad)
        }
    }

    companion object {
        private const val TAG = "DailyTrainingLoadAndRecoveryArabicaDev"
    }
}
