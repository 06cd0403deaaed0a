/*
 * Base view model for Bluetooth sensor scanning screens. It keeps flags for Bluetooth, location
 * services, location permission and scanning, and tells subclasses when they change. Subclasses
 * are told of state updates through onStateChanged, and of scan or location permission changes
 * through onScanningPermissionChanged. The flags start with Bluetooth and location services on,
 * permission OFF and no scan running.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.PermissionUtils

abstract class AbstractBluetoothDeviceViewModel : ViewModel() {
    private val bluetoothState: DeviceInfo = AndroidDeviceInfo()
    private var bluetoothEnabled = true
    private var locationServicesEnabled = true
    private var locationPermission: PermissionUtils.AndroidPermission = PermissionUtils.AndroidPermission.OFF
    private var scanActive = false

    abstract fun isScanSupported(): Boolean
    abstract fun onStateChanged()
    abstract fun onScanningPermissionChanged(type: ScanningPermissionType)

    /**
     * Unlike the Bluetooth and location services setters, this method and setLocationPermission
     * call onStateChanged even when the value is unchanged. The permission callback fires only
     * when the value really changes.
     */
    open fun setScanActive(active: Boolean) {
        if (scanActive != active) {
            scanActive = active
            onScanningPermissionChanged(ScanningPermissionType.SCAN)
        }
        onStateChanged()
    }

    open fun setBluetoothEnabled(enabled: Boolean) {
        if (bluetoothEnabled != enabled) {
            bluetoothEnabled = enabled
            onStateChanged()
        }
    }

    open fun setLocationPermission(permission: PermissionUtils.AndroidPermission) {
        // Identity comparison is enough here because enum constants are singletons.
        if (locationPermission !== permission) {
            locationPermission = permission
            onScanningPermissionChanged(ScanningPermissionType.LOCATION)
        }
        onStateChanged()
    }

    open fun setLocationServicesEnabled(enabled: Boolean) {
        if (locationServicesEnabled != enabled) {
            locationServicesEnabled = enabled
            onStateChanged()
        }
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothEnabled
    }

    /**
     * Reads the same flag as isBluetoothEnabled, exposed for subclasses.
     */
    protected fun isBluetoothEnabledState(): Boolean {
        return bluetoothEnabled
    }

    protected fun isScanning(): Boolean {
        return scanActive
    }

    fun getBluetoothState(): DeviceInfo {
        return bluetoothState
    }

    protected fun getLocationPermission(): PermissionUtils.AndroidPermission {
        return locationPermission
    }

    protected fun isLocationServicesEnabled(): Boolean {
        return locationServicesEnabled
    }

    fun hasPermission(): Boolean {
        return PermissionUtils.isAndroid12OrLater(bluetoothState.deviceType)
    }

    enum class ScanningPermissionType {
        SCAN, LOCATION
    }
}
