/*
 * Persists in a private SharedPreferences file whether and when the app asked for location
 * permissions, both globally and per device. Boolean flags record that the general, foreground and
 * background prompts were shown. Millisecond timestamps record when the general request or a
 * device-specific request happened, and an unset timestamp reads as 0. Every member is @JvmStatic,
 * so Java callers use them as plain static methods. The preferences are opened from
 * BaseApplication.context when the object is first touched, so that context must be set by then.
 */
package fi.velvotro.polarflow.db

import android.content.Context
import android.content.SharedPreferences
import fi.velvotro.polarflow.BaseApplication

object LocationPermissionStore {
    private val prefs: SharedPreferences = BaseApplication.context.getSharedPreferences(PERSIST_PREFS_NAME, Context.MODE_PRIVATE)
    private const val PERSIST_PREFS_NAME = "UserData3.Persisting"
    private const val LOCATION_PERMISSION_KEY = "location_permission_asked_before"
    private const val LOCATION_PERMISSION_ASKED_MILLIS_KEY = "location_permission_asked_millis"
    private const val LOCATION_BACKGROUND_PERMISSION_KEY = "location_background_permission_asked_before"
    private const val LOCATION_FOREGROUND_PERMISSION_KEY = "location_foreground_permission_asked_before"
    /**
     * 7 days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. A request made at time T
     * stays blocked up to and including T + 604,800,000.
     */
    private const val LOCATION_PERMISSION_REASK_INTERVAL_MILLIS = 7L * 24 * 60 * 60 * 1000

    /**
     * The device address is appended directly to the global millis key, so each device has its own
     * timestamp next to the global one; an unknown device reads 0.
     */
    @JvmStatic
    fun getDeviceLocationPermissionAskedMillis(deviceMacAddress: String) =
        prefs.getLong("${LOCATION_PERMISSION_ASKED_MILLIS_KEY}${deviceMacAddress}", 0L)

    @JvmStatic
    fun getLocationPermissionAskedMillis(): Long {
        return prefs.getLong(LOCATION_PERMISSION_ASKED_MILLIS_KEY, 0L)
    }

    @JvmStatic
    fun hasLocationBackgroundPermissionAsked(): Boolean =
        prefs.getBoolean(LOCATION_BACKGROUND_PERMISSION_KEY, false)

    @JvmStatic
    fun hasLocationForegroundPermissionAsked(): Boolean =
        prefs.getBoolean(LOCATION_FOREGROUND_PERMISSION_KEY, false)

    /**
     * False until setLocationPermissionAsked runs; nothing here resets any flag back to false.
     */
    @JvmStatic
    fun hasLocationPermissionAsked(): Boolean =
        prefs.getBoolean(LOCATION_PERMISSION_KEY, false)

    /**
     * A new location permission request is held back until a week has passed since the last one
     * (the interval MainActivity waits before asking again). Never asked reads as 0, so not blocked.
     */
    @JvmStatic
    fun isPermissionRequestBlocked(): Boolean =
        System.currentTimeMillis() <= getLocationPermissionAskedMillis() + LOCATION_PERMISSION_REASK_INTERVAL_MILLIS

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * immediate read already sees true.
     */
    @JvmStatic
    fun setLocationBackgroundPermissionAsked() {
        prefs.edit().putBoolean(LOCATION_BACKGROUND_PERMISSION_KEY, true).apply()
    }

    /**
     * The same concatenated key as the getter must be used, or the value is written where the
     * getter never looks.
     */
    @JvmStatic
    fun setDeviceLocationPermissionAskedMillis(deviceMacAddress: String, value: Long) {
        prefs.edit()
            .putLong("${LOCATION_PERMISSION_ASKED_MILLIS_KEY}${deviceMacAddress}", value).apply()
    }

    @JvmStatic
    fun setLocationForegroundPermissionAsked() {
        prefs.edit().putBoolean(LOCATION_FOREGROUND_PERMISSION_KEY, true).apply()
    }

    @JvmStatic
    fun setLocationPermissionAsked() {
        prefs.edit().putBoolean(LOCATION_PERMISSION_KEY, true).apply()
    }

    @JvmStatic
    fun setLocationPermissionAskedMillis(value: Long) {
        prefs.edit().putLong(LOCATION_PERMISSION_ASKED_MILLIS_KEY, value).apply()
    }

}
