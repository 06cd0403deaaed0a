package app.devices;

import fi.velvotro.polarflow.models.common.DeviceUuid;

public interface SensorDataHandler
{
  /**
   * Returns true when this handler should process data from the given device.
   */
  boolean matches(DeviceUuid sourceDeviceName);
}
