/*
 * Produces the SmartNotificationAppRepositoryCoroutineJavaAdapter from a
 * SmartNotificationAppRepository through DataModule.
 */
package app.di;

import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepositoryCoroutineJavaAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SmartNotificationAppRepositoryFactory implements Factory<SmartNotificationAppRepositoryCoroutineJavaAdapter> {
  /**
   * The repository it takes is the type SmartNotificationsStoreFactory supplies, so that one must
   * be resolvable first; a null adapter throws NullPointerException.
   */
  public static SmartNotificationAppRepositoryCoroutineJavaAdapter createSmartNotificationAppRepositoryAdapter(
      SmartNotificationAppRepository smartNotificationAppRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSmartNotificationAppRepositoryCoroutineJavaAdapter(smartNotificationAppRepository));
  }
}
