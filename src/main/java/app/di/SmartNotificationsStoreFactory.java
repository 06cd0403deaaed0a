package app.di;

import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for SmartNotificationAppRepository, built from SmartNotificationSettings.
 */
public abstract class SmartNotificationsStoreFactory implements Factory<SmartNotificationAppRepository> {
  public static SmartNotificationAppRepository createSmartNotificationsStore(
      SmartNotificationSettings smartNotificationSettings) {
    // The method name says "store", but it returns the repository type.
    return Preconditions.c(DataModule.INSTANCE.provideSmartNotificationAppRepository(smartNotificationSettings));
  }
}
