package fi.velvotro.polarflow.core.deviceaccess;

import kotlin.coroutines.Continuation;

/**
 * Provider interface for Polar devices.
 */
public interface PolarDeviceProvider {
  /**
   * Suspending call; the Continuation receives the device list.
   */
  Object getPolarDevices(Continuation continuation);
}
