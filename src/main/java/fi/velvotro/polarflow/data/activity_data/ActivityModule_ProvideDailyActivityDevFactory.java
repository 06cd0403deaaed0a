/*
 * Dagger factory for DailyActivityDev: get() takes a DeviceFileStore from its provider and passes
 * it to ActivityModule.INSTANCE.provideDailyActivityDev, then checks the result for null.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityDevFactory implements Factory<DailyActivityDev> {
  private final javax.inject.Provider<DeviceFileStore> polarDeviceProvider;

  public ActivityModule_ProvideDailyActivityDevFactory(
      javax.inject.Provider<DeviceFileStore> polarDeviceProvider) {
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public DailyActivityDev get() {
    return provideDailyActivityDev(polarDeviceProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityDevFactory create(
      javax.inject.Provider<DeviceFileStore> polarDeviceProvider) {
    return new ActivityModule_ProvideDailyActivityDevFactory(polarDeviceProvider);
  }

  /**
   * The DeviceFileStore arrives under the parameter name polarDevice; a null module result raises
   * NullPointerException instead of returning.
   */
  public static DailyActivityDev provideDailyActivityDev(DeviceFileStore polarDevice) {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityDev(polarDevice));
  }
}
