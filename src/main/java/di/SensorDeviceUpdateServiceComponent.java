package di;

import fi.velvotro.polarflow.service.fwupdate.SensorDeviceUpdateService;

/**
 * Entry point that sets a SensorDeviceUpdateService's injected fields.
 */
public interface SensorDeviceUpdateServiceComponent {
    void inject(SensorDeviceUpdateService sensorDeviceUpdateService);
}
