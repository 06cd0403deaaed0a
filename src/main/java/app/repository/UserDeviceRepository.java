package app.repository;

import kotlin.coroutines.Continuation;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import kotlinx.coroutines.flow.Flow;

/**
 * Device lookups; suspending calls take a Continuation and return Object.
 */
public interface UserDeviceRepository {

  void setSyncNeededBlocking(DeviceUuid deviceUuid, boolean needed);

  Flow getUserModelNames();

  Object userHasDevice(String deviceType, Continuation continuation);

  Object getDevice(DeviceUuid deviceUuid, Continuation continuation);

  Flow getAvailableDeviceFeatures();
}
