package sensor.info;

import android.content.Context;
import android.content.SharedPreferences;

import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;

/**
 * The Bluetooth sensor that the user picked for recording, kept in the app's preferences: recording connects to it
 * by address and name, and its serial number names it in the recorded session. A null sensor info clears it.
 */
public class BluetoothSensorPairingPreferences implements SensorInfoCallback {
    private static final String SHARED_PREFS_FILENAME = "bluetooth_sensor_pairing";
    private static final String KEY_SERIAL_NUMBER = "serial_number";
    private static final String KEY_DEVICE_NAME = "device_name";
    private static final String KEY_DEVICE_ADDRESS = "device_address";

    private final SharedPreferences preferences;

    public BluetoothSensorPairingPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onSensorInfoReceived(BluetoothSensorInfo bluetoothSensorInfo) {
        if (bluetoothSensorInfo == null) {
            preferences.edit().clear().apply();
            return;
        }
        preferences.edit()
                .putString(KEY_SERIAL_NUMBER, bluetoothSensorInfo.getDeviceUuid().getDeviceId())
                .putString(KEY_DEVICE_NAME, bluetoothSensorInfo.getName())
                .putString(KEY_DEVICE_ADDRESS, bluetoothSensorInfo.getAddress())
                .apply();
    }

    @Override
    public String getSerialNumber() {
        return preferences.getString(KEY_SERIAL_NUMBER, null);
    }

    @Override
    public String getDeviceName() {
        return preferences.getString(KEY_DEVICE_NAME, null);
    }

    @Override
    public String getDeviceAddress() {
        return preferences.getString(KEY_DEVICE_ADDRESS, null);
    }
}
