/*
 * Reads and writes a device's raw test preferences file, running the file calls on the IO
 * dispatcher so callers can stay on any thread.
 */
package fi.velvotro.polarflow.data.testpreferences.device

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Device accessor using Arabica interfaces. */
class UserTestPreferencesArabicaDev(private val device: DeviceFileStore) : UserTestPreferencesDev {
    override suspend fun getUserTestPreferences(): ByteArray? = withContext(Dispatchers.IO) {
        // Bytes are passed through unparsed; reading and writing share this one path.
        device.readFile("/U/0/S/TPREFS.BPB")
    }

    override suspend fun writeUserTestPreferences(preferences: ByteArray): Unit = withContext(Dispatchers.IO) {
        device.writeFile("/U/0/S/TPREFS.BPB", preferences)
    }
}
