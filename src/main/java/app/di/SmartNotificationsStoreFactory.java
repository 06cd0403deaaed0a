/*
 * Builds the SmartNotificationAppRepository from SmartNotificationSettings via DataModule's
 * provideSmartNotificationAppRepository.
 */
package app.di;

import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SmartNotificationsStoreFactory implements Factory<SmartNotificationAppRepository> {
  /**
   * Its result is the input SmartNotificationAppRepositoryFactory needs; a null repository throws
   * NullPointerException here rather than propagating.
   */
  public static SmartNotificationAppRepository createSmartNotificationsStore(
      SmartNotificationSettings smartNotificationSettings) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSmartNotificationAppRepository(smartNotificationSettings));
  }
}
