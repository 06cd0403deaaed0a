package fi.velvotro.polarflow.core.sensor;

import a8.t_2;

/**
 * Supplies connection and sensor state to connectDevice.
 */
public interface SensorStateProvider {
    t_2 getConnectionState();

    t_2 getSensorState();
}
