/*
 * Reads and writes the recovery times protobuf file on a connected device through DeviceFileStore.
 * Both calls move to the IO dispatcher. Reading parses the file into a message and turns any
 * failure into null, while writing stores raw bytes without checking them.
 */
package fi.velvotro.polarflow.data.recoverytimes

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.RecoveryTimes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecoveryTimesArabicaDev constructor(
    private val dev: DeviceFileStore
) : RecoveryTimesDev {

    override suspend fun readRecoveryTimesProto(): RecoveryTimes.PbRecoveryTimes? {
        return withContext(Dispatchers.IO) {
            // Any exception, from the file read or from parsing, is logged at debug level and
            // gives null. Callers therefore cannot tell a missing file from a corrupt one.
            try {
                RecoveryTimes.PbRecoveryTimes.parseFrom(
                    dev.readFile(RECOVERY_TIMES_FILE)
                )
            } catch (e: Exception) {
                Logger.debug(TAG, "Could not load recovery times file from device", e)
                null
            }
        }
    }

    override suspend fun writeRecoveryTimesProtoBytes(recoveryTimes: ByteArray) {
        withContext(Dispatchers.IO) {
            Logger.verbose(TAG, "Writing recovery times proto bytes to: $RECOVERY_TIMES_FILE")
            // The bytes are written exactly as given, so the caller must make sure they are a
            // valid message.
            dev.writeFile(RECOVERY_TIMES_FILE, recoveryTimes)
        }
    }

    companion object {
        private const val TAG = "RecoveryTimesArabicaDev"
        private const val RECOVERY_TIMES_FILE = "/U/0/TL/RECOVS.BPB"
    }
}
