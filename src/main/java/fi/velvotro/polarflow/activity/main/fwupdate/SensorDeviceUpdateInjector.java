/*
 * Declares the entry point that injects a SensorDeviceUpdateActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

public interface SensorDeviceUpdateInjector {
    void injectSensorDeviceUpdate(SensorDeviceUpdateActivity activity);
}
