/*
 * Writes four dependencies straight into package-visible fields of a FeatureIntroductionActivity
 * through static setters, one per field. The class keeps no state, and each setter touches a
 * different field, so they can be called in any order; calling one again overwrites the earlier
 * value.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import notifications.NotificationServiceManager;

/**
 * Field setters of FeatureIntroductionActivity; the firmware update step needs all four.
 */
public final class FeatureIntroductionActivityMembersInjector {
  /**
   * Every member is static, so no instance is needed.
   */
  private FeatureIntroductionActivityMembersInjector() {
  }

  public static void injectCurrentDeviceProvider(FeatureIntroductionActivity instance, CurrentDeviceProvider currentDeviceProvider) {
    // The value is assigned as given, with no null check, so passing null leaves the field null.
    instance.currentDeviceProvider = currentDeviceProvider;
  }

  public static void injectNotificationManager(FeatureIntroductionActivity instance, NotificationServiceManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectFlowNotificationManager(FeatureIntroductionActivity instance, FlowNotificationManager flowNotificationManager) {
    instance.flowNotificationManager = flowNotificationManager;
  }

  public static void injectDeviceManager(FeatureIntroductionActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
