package fi.velvotro.polarflow.core.sensor;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies connection and sensor state to connectDevice.
 */
public interface SensorStateProvider {
    Scheduler getConnectionState();

    Scheduler getSensorState();
}
