/*
 * Dagger factory for DailyActivityGoalDev: get() pulls a DeviceFileStore from its provider and
 * passes it to ActivityModule.INSTANCE.provideDailyActivityGoalDev, then null-checks what the
 * module returns.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalDev;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityGoalDevFactory implements Factory<DailyActivityGoalDev> {
  private final javax.inject.Provider<DeviceFileStore> polarDeviceProvider;

  public ActivityModule_ProvideDailyActivityGoalDevFactory(
      javax.inject.Provider<DeviceFileStore> polarDeviceProvider) {
    this.polarDeviceProvider = polarDeviceProvider;
  }

  @Override
  public DailyActivityGoalDev get() {
    return provideDailyActivityGoalDev(polarDeviceProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalDevFactory create(
      javax.inject.Provider<DeviceFileStore> polarDeviceProvider) {
    return new ActivityModule_ProvideDailyActivityGoalDevFactory(polarDeviceProvider);
  }

  /**
   * Shares the DeviceFileStore type with the daily activity device factory; checkNotNull throws
   * NullPointerException if the module returns null.
   */
  public static DailyActivityGoalDev provideDailyActivityGoalDev(DeviceFileStore polarDevice) {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalDev(polarDevice));
  }
}
