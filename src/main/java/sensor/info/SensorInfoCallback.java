/*
 * Receives sensor information and answers with the identifying strings of the device it belongs
 * to.
 */
package sensor.info;

import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;

@SuppressWarnings("checkstyle:redundantmodifier")
public interface SensorInfoCallback {
    void onSensorInfoReceived(BluetoothSensorInfo bluetoothSensorInfo);

    String getSerialNumber();

    String getDeviceName();

    String getDeviceAddress();
}
