package fi.velvotro.polarflow.core.sensor;

import P4.a_2;

import a8.g_2;

import androidx.lifecycle.w_2;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.Set;

import kotlinx.coroutines.flow.q_2;

/**
 * Controls Bluetooth sensor connections; most getters return observable holders rather than plain
 * values.
 */
public interface BluetoothSensorController {
    void clearSensorCache();

    void closeSensorConnection(boolean forceClose);

    BleDeviceSession getBleDeviceSession();

    w_2 getBatteryLevel();

    Set getConnectedSensors();

    w_2 getConnectionStatus();

    w_2 getConnectionTime();

    w_2 getDeviceInfo();

    q_2 getSensorFlow();

    w_2 getHeartRate();

    g_2 getSensorSettings();

    w_2 getActiveSensors();

    w_2 getLastSensorData();

    w_2 getSensorConfig();

    kotlinx.coroutines.flow.w_2 getSessionFlow();

    w_2 getSignalStrength();

    w_2 getSensorCount();

    w_2 getSensorEvents();

    w_2 getSensorStatus();

    void connectDevice(a_2 statusListener, SensorStateProvider stateProvider);

    void releaseSensor();

    void restartSensor();

    // Uses forceClose = true when bit 0 of the mask is set
    static void closeSensorConnection$default(BluetoothSensorController bluetoothSensorController, boolean forceClose, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeSensorConnection");
        }
        if ((mask & 1) != 0) {
            forceClose = true;
        }
        bluetoothSensorController.closeSensorConnection(forceClose);
    }

    w_2 getSensorErrors();

    w_2 getSensorWarnings();

    void openSensorConnection();

    void saveDeviceMapping(String key, String value);

    void setAutoReconnect(boolean enabled);

    void setPaused(boolean paused);

    void setRecording(boolean recording);

    void setScanEnabled(boolean enabled);

    void setSportId(int sportId);

    void startScanning();

    void stopScanning();

    void stopSession();
}
