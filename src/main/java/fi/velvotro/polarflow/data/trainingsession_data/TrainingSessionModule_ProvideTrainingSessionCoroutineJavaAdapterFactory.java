/*
 * Dagger factory producing TrainingSessionRepositoryCoroutineJavaAdapter. get() takes a
 * TrainingSessionRepository from the stored provider and hands it to
 * TrainingSessionModule.INSTANCE.provideTrainingSessionCoroutineJavaAdapter, with Preconditions
 * throwing NullPointerException on a null result.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionModule_ProvideTrainingSessionCoroutineJavaAdapterFactory implements Factory {
   private final Provider repositoryProvider;

   public TrainingSessionModule_ProvideTrainingSessionCoroutineJavaAdapterFactory(Provider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static TrainingSessionModule_ProvideTrainingSessionCoroutineJavaAdapterFactory create(Provider repositoryProvider) {
      return new TrainingSessionModule_ProvideTrainingSessionCoroutineJavaAdapterFactory(repositoryProvider);
   }

   /**
    * Builds the adapter directly from a repository already in hand, bypassing the provider but
    * keeping the same null check.
    */
   public static TrainingSessionRepositoryCoroutineJavaAdapter provideTrainingSessionCoroutineJavaAdapter(TrainingSessionRepository repository) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionCoroutineJavaAdapter(repository));
   }

   @Override
   public TrainingSessionRepositoryCoroutineJavaAdapter get() {
      return provideTrainingSessionCoroutineJavaAdapter((TrainingSessionRepository) this.repositoryProvider.get());
   }
}
