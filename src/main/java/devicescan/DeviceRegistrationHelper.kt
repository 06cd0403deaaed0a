package devicescan

import android.content.Context
import device.prefs.DevicePreferences

/**
 * Tells whether a device has been registered to the app on this phone.
 */
object DeviceRegistrationHelper {

    /**
     * A device counts as registered once one is stored as the current device.
     */
    @JvmStatic
    fun hasRegisteredDevice(context: Context): Boolean =
        DevicePreferences(context).currentDeviceUuid.isNotEmpty()
}
