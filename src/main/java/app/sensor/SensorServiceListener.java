/*
 * Callback that receives the SensorConnectionService once it is connected.
 */
package app.sensor;

import fi.velvotro.polarflow.service.sensor.SensorConnectionService;

public interface SensorServiceListener {
    void onServiceConnected(SensorConnectionService sensorConnectionService);
}
