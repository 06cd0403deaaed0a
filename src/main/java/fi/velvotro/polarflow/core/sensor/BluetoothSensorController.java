package fi.velvotro.polarflow.core.sensor;

import com.velvotro.alromex.api.ble.BleDeviceListener;

import io.reactivex.rxjava3.core.Observable;

import androidx.lifecycle.LiveData;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * Controls Bluetooth sensor connections; most getters return observable holders rather than plain
 * values.
 */
public interface BluetoothSensorController {
    void clearSensorCache();

    void closeSensorConnection(boolean forceClose);

    BleDeviceSession getBleDeviceSession();

    LiveData getBatteryLevel();

    Set getConnectedSensors();

    LiveData getConnectionStatus();

    LiveData getConnectionTime();

    LiveData getDeviceInfo();

    Flow getSensorFlow();

    LiveData getHeartRate();

    Observable getSensorSettings();

    LiveData getActiveSensors();

    LiveData getLastSensorData();

    LiveData getSensorConfig();

    kotlinx.coroutines.flow.StateFlow getSessionFlow();

    LiveData getSignalStrength();

    LiveData getSensorCount();

    LiveData getSensorEvents();

    LiveData getSensorStatus();

    void connectDevice(BleDeviceListener statusListener, SensorStateProvider stateProvider);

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

    LiveData getSensorErrors();

    LiveData getSensorWarnings();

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
