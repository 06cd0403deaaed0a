/*
 * Declares the user's device access: a blocking per-DeviceUuid sync-needed setter, and
 * suspend-style lookups of a device by UUID and of ownership by device type. It also declares
 * Flows of model names and available features.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface UserDeviceRepository {

  void setSyncNeededBlocking(DeviceUuid deviceUuid, boolean needed);

  Flow<List<String>> getUserModelNames();

  Object userHasDevice(String deviceType, Continuation<? super Boolean> continuation);

  Object getDevice(DeviceUuid deviceUuid, Continuation<? super UserDevice> continuation);

  Flow<AvailableUserDeviceFeatures> getAvailableDeviceFeatures();
}
