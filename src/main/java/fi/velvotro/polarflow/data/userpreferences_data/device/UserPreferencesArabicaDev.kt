/*
 * Moves the raw user preferences file between the app and a connected device, running each read
 * and write on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.userpreferences_data.device

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPreferencesArabicaDev(
    private val device: DeviceFileStore
) : UserPreferencesDev {

    override suspend fun getFromDevice(): ByteArray? {
        return withContext(Dispatchers.IO) {
            try {
                val prefs = device.readFile(USER_PREFERENCES_PATH)
                // An empty read is returned as null, which is the same result as a recoverable
                // device failure below.
                if (prefs.isEmpty()) {
                    null
                } else prefs
            } catch (exception: DeviceRecoverableException) {
                Logger.warn(TAG, "Failed to load user preferences from device.", exception)
                null
            }
        }
    }

    override suspend fun writeToDevice(userPreferencesBytes: ByteArray) {
        withContext(Dispatchers.IO) {
            Logger.verbose(TAG, "Write UserPreference to device path: $USER_PREFERENCES_PATH")
            // Exceptions from writeFile are not caught, so write failures reach the caller, unlike
            // read failures.
            device.writeFile(USER_PREFERENCES_PATH, userPreferencesBytes)
        }
    }

    companion object {
        private const val TAG: String = "UserPreferencesArabicaDev"
        private const val USER_PREFERENCES_PATH: String = "/U/0/S/PREFS.BPB"
    }
}
