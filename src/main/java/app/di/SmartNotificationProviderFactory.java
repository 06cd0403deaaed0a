/*
 * Builds SmartNotificationSettings through DaoFactory.createSmartNotificationAppDao from the Room
 * Dao, the current user provider and analytics.
 */
package app.di;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SmartNotificationProviderFactory implements Factory {
  /**
   * The method and factory names differ from the SmartNotificationSettings type that is returned.
   * Arguments are forwarded in order, and a null result throws NullPointerException.
   */
  public static SmartNotificationSettings provideSmartNotificationProvider(
      SmartNotificationAppRoomDao smartNotificationAppRoomDao, CurrentUserProvider currentUser,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createSmartNotificationAppDao(smartNotificationAppRoomDao,currentUser,analytics));
  }
}
