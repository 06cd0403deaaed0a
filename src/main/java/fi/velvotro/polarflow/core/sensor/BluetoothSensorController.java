/*
 * Contract for a Bluetooth sensor link. Callers scan, connect by address and id, start and stop
 * PMD and PSD monitoring, and toggle per-sensor settings, while state comes back as LiveData, an
 * Rx Flowable and Kotlin shared and state flows. Each PfcSettingData getter pairs with a boolean
 * setter of the same name. The static closeSensorConnection$default helper fills in the default
 * for the flag of closeSensorConnection.
 */
package fi.velvotro.polarflow.core.sensor;

import com.velvotro.alromex.api.ble.BleDeviceListener;

import io.reactivex.rxjava3.core.Flowable;

import androidx.lifecycle.LiveData;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.List;
import java.util.Set;

import fi.velvotro.polarflow.models.devicebattery.BatteryStatus;
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus;
import fi.velvotro.polarflow.models.sensor_model.HeartRateData;
import fi.velvotro.polarflow.models.sensor_model.PfcSettingData;
import fi.velvotro.polarflow.models.sensor_model.PolarDeviceDataType;
import fi.velvotro.polarflow.models.sensor_model.SensorRegistrationStatus;
import fi.velvotro.polarflow.models.sensor_model.ThermometerData;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface BluetoothSensorController {
    void clearSportId();

    void closeSensorConnection(boolean restart);

    void connectDevice(BleDeviceListener bleDeviceListener, SensorStateProvider sensorStateProvider);

    void connectToSensor(String address, String polarId);

    Set<PolarDeviceDataType> getActiveDataTypes();

    LiveData<PfcSettingData> getAntPlusSetting();

    LiveData<BatteryStatus> getBatteryLevel();

    BleDeviceSession getBleDeviceSessionOrNull();

    LiveData<PfcSettingData> getBroadcastSetting();

    Flowable<List<BluetoothSensorInfo>> getConnectedBluetoothSensorFlowable();

    LiveData<BluetoothSensorInfo> getConnectedDevice();

    LiveData<ConnectionStatus> getConnectionStatus();

    SharedFlow<Object> getEventFlow();

    LiveData<PfcSettingData> getFiveKhzSetting();

    LiveData<HeartRateData> getHeartRate();

    LiveData<PfcSettingData> getMultiConnectionSetting();

    LiveData<Object> getPmdStatus();

    LiveData<Boolean> getPsdFeatureSupported();

    LiveData<SensorRegistrationStatus> getRegistrationStatus();

    LiveData<Boolean> getSensorEvents();

    LiveData<List<BluetoothSensorInfo>> getSensorList();

    StateFlow<Boolean> getSessionFlow();

    LiveData<ThermometerData> getThermometerData();

    // Uses restart = true when bit 0 of the mask is set
    static void closeSensorConnection$default(BluetoothSensorController bluetoothSensorController, boolean forceClose, int mask, Object handler) {
        // A non-null handler means a super call with default arguments, which this helper does not
        // support, so it throws UnsupportedOperationException before anything is closed.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeSensorConnection");
        }
        // Example: mask 1 turns any passed forceClose into true, while mask 0 or 2 keeps the
        // caller's value, so closeSensorConnection$default(c, false, 0, null) calls
        // c.closeSensorConnection(false).
        if ((mask & 1) != 0) {
            forceClose = true;
        }
        // forceClose is passed as the restart argument of closeSensorConnection.
        bluetoothSensorController.closeSensorConnection(forceClose);
    }

    void setAntPlusSetting(boolean enabled);

    void setBroadcastSetting(boolean enabled);

    void setFiveKhzSetting(boolean enabled);

    void setMultiConnectionSetting(boolean enabled);

    void setSportId(int sportId);

    /**
     * Monitoring starts and stops in PMD and PSD pairs, and each start below has its matching
     * stop.
     */
    void startPmdPPMonitoring();

    void startPsdPPMonitoring();

    void startScanning();

    void stopPmdPPMonitoring();

    void stopPsdPPMonitoring();

    void stopScanning();
}
