/*
 * Opens a private SharedPreferences file named for device sync logs and keeps it with a Gson
 * instance.
 */
package wear.sync

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class DeviceSyncLogStore(private val gson: Gson, context: Context) : SyncLogPersisting {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("DEVICE_SYNC_LOG_PREFERENCES", Context.MODE_PRIVATE)
}
