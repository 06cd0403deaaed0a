/*
 * Reads and writes the daily goal file on a sync device as raw bytes, running each device call on
 * the IO dispatcher so suspending callers are not blocked. Both overrides use the same path and
 * pass bytes through unparsed.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal

import devicescan.SyncDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyActivityGoalArabicaDev(val deviceManager: SyncDevice) : DailyActivityGoalDev {

    // Collapses the doubled separator in the device path
    private fun getDailyGoalFilePath() = "/U/0//DGOAL/DGOAL.BPB".replace("//", "/")

    /**
     * Any error thrown by readFile is rethrown to the caller.
     */
    private suspend fun loadProto(filename: String): ByteArray = withContext(Dispatchers.IO) {
        deviceManager.readFile(filename)
    }

    private suspend fun writeProto(filename: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            deviceManager.writeFile(filename, bytes)
        }
    }

    override suspend fun getDailyActivityGoal(): ByteArray = loadProto(getDailyGoalFilePath())

    override suspend fun writeDailyActivityGoal(bytes: ByteArray) {
        writeProto(getDailyGoalFilePath(), bytes)
    }
}
