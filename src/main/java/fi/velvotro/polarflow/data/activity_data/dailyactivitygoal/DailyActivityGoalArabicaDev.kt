/*
 * Reads and writes the device's daily activity goal file as raw bytes. Both public methods use one
 * fixed path, and each DeviceFileStore call runs on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyActivityGoalArabicaDev(val deviceManager: DeviceFileStore) : DailyActivityGoalDev {
    /**
     * Rebuilt on each access; the replace collapses the double slash, giving /U/0/DGOAL/DGOAL.BPB.
     */
    private val dailyGoalFilePath get() = "/U/0//DGOAL/DGOAL.BPB".replace("//", "/")

    private suspend fun loadProto(path: String) = withContext(Dispatchers.IO) { deviceManager.readFile(path) }

    private suspend fun writeProto(path: String, bytes: ByteArray) { withContext(Dispatchers.IO) { deviceManager.writeFile(path, bytes) } }

    override suspend fun getDailyActivityGoal(): ByteArray = loadProto(dailyGoalFilePath)

    override suspend fun writeDailyActivityGoal(bytes: ByteArray) = writeProto(dailyGoalFilePath, bytes)
}
