/*
 * Stores whether mobile GPS logging is on as a boolean in private shared preferences. Reads and
 * writes run on the IO dispatcher.
 */
package fi.velvotro.polarflow.util.file

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoggerUtils {

    companion object {
        private const val dataLoggerPrefsKeyMobileGps = "dataLoggerPrefsKeyMobileGps"

        suspend fun getMobileGpsLoggingStatus(context: Context): Boolean = withContext(Dispatchers.IO) {
            val sharedPreferences = context.getSharedPreferences("DataLoggerUserPreferences", Context.MODE_PRIVATE)
            // Returns false until a status has been saved.
            sharedPreferences.getBoolean(dataLoggerPrefsKeyMobileGps, false)
        }

        suspend fun setMobileGpsLoggingStatus(context: Context, status: Boolean) =
                withContext(Dispatchers.IO) {
                    val sharedPreferences = context.getSharedPreferences("DataLoggerUserPreferences", Context.MODE_PRIVATE)
                    // apply writes to disk in the background, but a later read in the same process
                    // already sees the new value.
                    sharedPreferences.edit().putBoolean(dataLoggerPrefsKeyMobileGps, status).apply()
                }
    }
}
