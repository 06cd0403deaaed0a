/*
 * Writes an already-serialized muscle load history protobuf to one fixed file path on the device,
 * running the logging and the write on the IO dispatcher so that the caller's thread is not
 * blocked.
 */
package fi.velvotro.polarflow.data.muscleload

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MuscleLoadArabicaDev(private val dev: DeviceFileStore) : MuscleLoadDev {
    override suspend fun writeMuscleLoadHistoryProtoBytes(bytes: ByteArray) {
        // The suspend call returns only after writeFile finishes inside the IO context.
        withContext(Dispatchers.IO) {
            Logger.verbose(
                "MuscleLoadArabicaDev",
                "Writing muscle load history proto bytes to: $WRITE_FILE_PATH"
            )
            dev.writeFile(WRITE_FILE_PATH, bytes)
        }
    }

    companion object {
        private const val WRITE_FILE_PATH = "/U/0/TL/MLOADHIS.BPB"
    }
}
