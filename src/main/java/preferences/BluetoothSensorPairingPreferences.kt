package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import sensor.info.SensorInfoCallback
import javax.inject.Inject

/**
 * The Bluetooth sensor paired for training recording, kept in the "bluetooth_sensor_pairing" shared preferences
 * file: its name, address and device id (the serial number). Receiving null info forgets the sensor, so every
 * getter then returns null.
 */
class BluetoothSensorPairingPreferences @Inject constructor(@ApplicationContext context: Context) : SensorInfoCallback {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun onSensorInfoReceived(bluetoothSensorInfo: BluetoothSensorInfo?) {
        val editor = preferences.edit()
        if (bluetoothSensorInfo == null) {
            editor.clear()
        } else {
            editor.putString(KEY_DEVICE_NAME, bluetoothSensorInfo.name)
                .putString(KEY_DEVICE_ADDRESS, bluetoothSensorInfo.address)
                .putString(KEY_SERIAL_NUMBER, bluetoothSensorInfo.deviceUuid.deviceId)
        }
        editor.apply()
    }

    override fun getSerialNumber(): String? = preferences.getString(KEY_SERIAL_NUMBER, null)

    override fun getDeviceName(): String? = preferences.getString(KEY_DEVICE_NAME, null)

    override fun getDeviceAddress(): String? = preferences.getString(KEY_DEVICE_ADDRESS, null)

    private companion object {
        const val PREFERENCES_NAME = "bluetooth_sensor_pairing"
        const val KEY_DEVICE_NAME = "device_name"
        const val KEY_DEVICE_ADDRESS = "device_address"
        const val KEY_SERIAL_NUMBER = "serial_number"
    }
}
