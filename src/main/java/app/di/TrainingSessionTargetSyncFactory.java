/*
 * Assembles a TrainingSessionTargetSync from seven collaborators: the training session target API,
 * legacy DAO and device access, the current-user provider, the UserDataRepository, the user
 * preferences DAO and a WidgetSync. DataModule's shared INSTANCE builds it.
 */
package app.di;

import widget.WidgetSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetDev;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao;
import fi.velvotro.polarflow.db.UserDataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrainingSessionTargetSyncFactory implements Factory<TrainingSessionTargetSync> {
  /**
   * The WidgetSync is the type LocalStoreFactory supplies, so it must be resolvable before this
   * sync; arguments keep parameter order and a null result throws NullPointerException.
   */
  public static TrainingSessionTargetSync createTrainingSessionTargetSync(
      TrainingSessionTargetApi trainingSessionTargetApi,
      TrainingSessionTargetLegacyDao trainingSessionTargetLegacyDao,
      TrainingSessionTargetDev trainingSessionTargetDev,
      CurrentUserProvider currentUserProvider, UserDataRepository userDataRepository,
      UserPreferencesDao userPreferencesDao, WidgetSync widgetSync) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideTrainingSessionTargetSync(trainingSessionTargetApi, trainingSessionTargetLegacyDao, trainingSessionTargetDev, currentUserProvider, userDataRepository, userPreferencesDao, widgetSync));
  }
}
