/*
 * An immutable holder of one boolean, read through its getter.
 */
package fi.velvotro.polarflow.core.device;

public final class DeviceManagerConfig {
  private final boolean enableDeviceUpdateReceiverBroadcasts;

  public DeviceManagerConfig(boolean enableDeviceUpdateReceiverBroadcasts) {
    this.enableDeviceUpdateReceiverBroadcasts = enableDeviceUpdateReceiverBroadcasts;
  }

  public final boolean getEnableDeviceUpdateReceiverBroadcasts() {
    return this.enableDeviceUpdateReceiverBroadcasts;
  }

  /**
   * Equality, hash and text use only the flag, so any two configs with the same value are
   * interchangeable, for example as map keys.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DeviceManagerConfig)) {
      return false;
    }
    DeviceManagerConfig deviceManagerConfig = (DeviceManagerConfig) obj;
    return enableDeviceUpdateReceiverBroadcasts == deviceManagerConfig.enableDeviceUpdateReceiverBroadcasts;
  }

  @Override
  public int hashCode() {
    // Matches equals: equal flags give equal hashes.
    return Boolean.hashCode(enableDeviceUpdateReceiverBroadcasts);
  }

  @Override
  public String toString() {
    return "DeviceManagerConfig(enableDeviceUpdateReceiverBroadcasts=" + enableDeviceUpdateReceiverBroadcasts + ")";
  }
}
