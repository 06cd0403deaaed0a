/*
 * Dagger factory that wraps a TrainingSessionDao into a TrainingSessionDatabaseAccessor. get()
 * fetches the Dao from the stored provider and passes it to
 * TrainingSessionModule.INSTANCE.provideTrainingSessionDatabaseAccessor, with Preconditions
 * turning a null result into a NullPointerException. This links the Dao in this package to the
 * accessor in the sync package.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionModule_ProvideTrainingSessionDatabaseAccessorFactory implements Factory {
   private final Provider daoProvider;

   public TrainingSessionModule_ProvideTrainingSessionDatabaseAccessorFactory(Provider daoProvider) {
      this.daoProvider = daoProvider;
   }

   public static TrainingSessionModule_ProvideTrainingSessionDatabaseAccessorFactory create(Provider daoProvider) {
      return new TrainingSessionModule_ProvideTrainingSessionDatabaseAccessorFactory(daoProvider);
   }

   public static TrainingSessionDatabaseAccessor provideTrainingSessionDatabaseAccessor(TrainingSessionDao dao) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionDatabaseAccessor(dao));
   }

   @Override
   public TrainingSessionDatabaseAccessor get() {
      return provideTrainingSessionDatabaseAccessor((TrainingSessionDao) this.daoProvider.get());
   }
}
