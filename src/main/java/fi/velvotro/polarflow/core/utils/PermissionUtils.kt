package fi.velvotro.polarflow.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Utility object for handling Android permissions.
 *
 * Permission checks take into account both the Android version (applicable permissions
 * depend on SDK level) and actual permission grants (user may have declined).
 */
object PermissionUtils {
    /**
     * Represents the current permission level for location access.
     */
    enum class AndroidPermission {
        /**
         * Fine location and background location permissions granted.
         */
        ALWAYS_ON,

        /**
         * Only fine location permission granted.
         */
        ONLY_WHILE_USING_THE_APP,

        /**
         * Fine location permission not granted.
         */
        OFF,
    }

    /**
     * List of all permissions requested in the app's manifest.
     *
     * @param context The application context used to query PackageManager
     * @return List of all requested permission names, empty if the package info is unavailable
     */
    @JvmStatic
    fun getAllPermissions(context: Context): List<String> {
        // A new list is built on every call, so callers may change it without affecting other
        // calls.
        val permissions: ArrayList<String> = ArrayList<String>()

        val packageInfo: PackageInfo? =
            try {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS,
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.warn("PermissionUtils", "PackageManager exception in getAllPermissions()", e)
                // If the package's own info cannot be read, the result is an empty list instead of
                // an exception.
                null
            }

        // requestedPermissions is null when the manifest requests nothing, and then the list stays
        // empty.
        packageInfo?.requestedPermissions?.let {
            permissions.addAll(it)
        }
        return permissions
    }

    /**
     * Filters all requested permissions to return only dangerous (runtime) permissions.
     *
     * Permissions whose info cannot be found are skipped.
     *
     * @param context The application context used to query PackageManager
     * @return List of all permission names classified as dangerous/PROTECTION_DANGEROUS
     */
    @JvmStatic
    fun getDangerousPermissions(context: Context): List<String> {
        // PackageManager is queried again on every call; nothing is kept between calls.
        val cachedPermissions = getAllPermissions(context)
        var dangerousPermissions: ArrayList<String> = arrayListOf()

        // With no requested permissions, the loop is skipped and an empty list is returned.
        if (cachedPermissions.isNotEmpty()) {
            dangerousPermissions = arrayListOf()
            for (perm: String in cachedPermissions) {
                val permissionInfo: PermissionInfo? =
                    try {
                        context.packageManager.getPermissionInfo(perm, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.warn("PermissionUtils", "PackageManager exception in getDangerousPermissions()", e)
                        // A permission the platform does not know is left out of the result, and
                        // the remaining permissions are still checked.
                        continue
                    }

                if (permissionInfo != null) {
                    // From API 28 `protection` holds only the base level. Earlier, protectionLevel
                    // mixes the base level with flag bits, so the base level is masked and compared.
                    val isDangerous: Boolean =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9
                            (permissionInfo.protection == PermissionInfo.PROTECTION_DANGEROUS)
                        } else {
                            (
                                permissionInfo.protectionLevel and
                                    PermissionInfo.PROTECTION_MASK_BASE
                            ) == PermissionInfo.PROTECTION_DANGEROUS
                        }
                    if (isDangerous) {
                        dangerousPermissions.add(perm)
                    }
                }
            }
        }
        // Permissions appear in the same order as they were listed by getAllPermissions.
        return dangerousPermissions
    }

    /**
     * Checks both fine location and background location permissions.
     *
     * @param context The application context
     * @return AndroidPermission enum indicating current location permission level
     */
    @JvmStatic
    fun getLocationPermission(context: Context): AndroidPermission =
        when {
            // Fine location is checked first, so a background grant without fine location still
            // yields OFF rather than ALWAYS_ON.
            !hasFineLocationPermission(context) -> AndroidPermission.OFF
            !hasBackgroundLocationPermission(context) -> AndroidPermission.ONLY_WHILE_USING_THE_APP
            else -> AndroidPermission.ALWAYS_ON
        }

    /**
     * Checks whether location is accessible both in foreground and background.
     *
     * @param context The application context
     * @return True if the location permission level is ALWAYS_ON
     */
    @JvmStatic
    fun isLocationAlwaysOn(context: Context): Boolean = getLocationPermission(context) == AndroidPermission.ALWAYS_ON

    /**
     * Checks whether background location is accessible.
     *
     * On Android 10 (API 29) and above, this requires the ACCESS_BACKGROUND_LOCATION permission.
     *
     * @param context The application context
     * @return True if background location should be allowed based on permissions
     */
    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10, API 29
            // On API 29 and later, background access needs its own grant on top of fine location.
            hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else { // Background location permission is not needed in lower API levels
            true
        }

    /**
     * Checks Bluetooth scan permission (Android 12+).
     *
     * This permission is required for BLE scanning on Android 12 and above.
     *
     * @param context The application context
     * @return True if BLUETOOTH_SCAN permission is granted or not needed
     */
    @JvmStatic
    fun hasBluetoothScanPermission(context: Context) =
        hasBluetoothScanPermissionForSdk(context, Build.VERSION.SDK_INT)

    /**
     * Checks Bluetooth scan permission for a specific SDK level.
     *
     * @param context The application context
     * @param sdkInt The Android SDK version to check against
     * @return True if BLUETOOTH_SCAN permission is granted (always true if SDK < 31)
     */
    @JvmStatic
    internal fun hasBluetoothScanPermissionForSdk(
        context: Context,
        sdkInt: Int,
    ) = if (isAndroid12OrLater(sdkInt)) {
        // On API 31 and later, scanning needs this runtime grant, so a denial returns false even
        // if older Bluetooth permissions are declared.
        hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)
    } else {
        // Pre-Android 12: BLUETOOTH_SCAN not required
        true
    }

    /**
     * Checks whether the app has access to fine (precise) location permission.
     *
     * @param context The application context
     * @return True if ACCESS_FINE_LOCATION is granted
     */
    @JvmStatic
    fun hasFineLocationPermission(context: Context) = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Checks whether a single permission is granted.
     *
     * @param context The application context
     * @param permission The permission constant to check (e.g., Manifest.permission.ACCESS_FINE_LOCATION)
     * @return True if the permission is granted
     */
    @JvmStatic
    fun hasPermission(
        context: Context,
        permission: String,
    ): Boolean = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Checks whether all specified permissions are granted.
     * Iterates through each permission and returns false if any are not granted.
     *
     * @param context The application context
     * @param permissions Variable number of permission constants to check
     * @return True only if ALL specified permissions are granted; false if any are denied
     */
    @JvmStatic
    fun hasAllPermissions(
        context: Context,
        vararg permissions: String,
    ): Boolean = permissions.all { hasPermission(context, it) }

    /**
     * Checks if the given SDK level is Android 12 (API 31) or later.
     *
     * @param sdkInt The SDK version to check
     * @return True if SDK >= Android 12 (API 31)
     */
    @JvmStatic
    fun isAndroid12OrLater(sdkInt: Int) = sdkInt >= Build.VERSION_CODES.S // Android 12 (API 31)
}
