/*
 * Reads and writes device state flags in the private device_shared_preferences file. The listener
 * getters report stored values rather than live state. Writes go through apply, so they reach
 * memory at once and disk later.
 */
package device.prefs

import android.content.Context
import android.content.SharedPreferences
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate
import app.scan.ConnectionStateListener

class DevicePreferences(context: Context) : ConnectionStateListener {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("device_shared_preferences", Context.MODE_PRIVATE)

    override fun reset() {
        // Stores today's ISO date, which isRunning compares against.
        preferences.edit().putString("start_scan_error_handled_date", LocalDate.now().toString()).apply()
    }

    /**
     * Reports the stored firmware update flag, which is false until setFirmwareUpdating writes it.
     */
    override fun isConnected(): Boolean = preferences.getBoolean("firmware_update_state", false)

    /**
     * Reports the stored scanning-disabled flag, which is false until it is set.
     */
    override fun isBusy(): Boolean = preferences.getBoolean("scanning_disabled", false)

    // True when the scan start error has already been handled today
    override fun isRunning(): Boolean = preferences.getString("start_scan_error_handled_date", null)
            ?.startsWith(LocalDate.now().toString(), ignoreCase = true) ?: false

    /**
     * Empty string when no uuid has been stored.
     */
    val currentDeviceUuid: String
        get() = preferences.getString("current_device_uuid", "") ?: ""

    fun setCurrentDeviceUuid(deviceUuid: DeviceUuid) {
        preferences.edit()
            .putString("current_device_uuid", deviceUuid.uuid)
            .apply()
    }

    fun setFirmwareUpdating(firmwareUpdating: Boolean) {
        preferences.edit()
            .putBoolean("firmware_update_state", firmwareUpdating)
            .apply()
    }

    fun setScanningDisabled(scanningDisabled: Boolean) {
        preferences.edit()
            .putBoolean("scanning_disabled", scanningDisabled)
            .apply()
    }
}
