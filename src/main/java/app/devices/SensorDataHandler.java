package app.devices;

import fi.velvotro.polarflow.models.common.DeviceUuid;

public interface SensorDataHandler
{
  /**
   * Returns true while a connection to the given device is open.
   */
  boolean isDeviceConnected(DeviceUuid deviceUuid);
}
