/*
 * Holds string constants: an action name for dismissing a device battery notification and a key
 * for attaching notification data.
 */
package fi.velvotro.polarflow.models.devicebattery

class DeviceBatteryModels {

    companion object {
        const val ACTION_DEVICE_BATTERY_NOTIFICATION_DISMISSED =
            "fi.velvotro.polarflow.ACTION_DEVICE_BATTERY_NOTIFICATION_DISMISSED"

        const val KEY_EXTRA_NOTIFICATION_DATA = "fi.velvotro.polarflow.EXTRA_NOTIFICATION_DATA"
    }
}
