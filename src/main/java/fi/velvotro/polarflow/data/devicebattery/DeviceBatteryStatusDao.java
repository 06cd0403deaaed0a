/*
 * Reads and writes the notification state for device battery alerts, using the Kotlin
 * suspend-function form from Java. Each method takes a Continuation and returns Object: either the
 * result itself or a marker meaning the value arrives later through the continuation.
 */
package fi.velvotro.polarflow.data.devicebattery;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DeviceBatteryStatusDao {
  Object setNotificationShown(DeviceBatteryNotificationData deviceBatteryNotificationData,
      Continuation<? super Unit> continuation);

  Object setNotificationCancelled(DeviceBatteryNotificationData deviceBatteryNotificationData,
      Continuation<? super Unit> continuation);

  /**
   * Notifications are looked up per device by DeviceUuid; the result type is nullable only if the
   * implementation allows it.
   */
  Object getLatestShownNotification(DeviceUuid deviceUuid,
      Continuation<? super DeviceBatteryNotificationData> continuation);

  Object setUserDismissedNotification(DeviceBatteryNotificationData deviceBatteryNotificationData,
      Continuation<? super Unit> continuation);

  Object getLatestDismissedNotification(DeviceUuid deviceUuid,
      Continuation<? super DeviceBatteryNotificationData> continuation);
}
