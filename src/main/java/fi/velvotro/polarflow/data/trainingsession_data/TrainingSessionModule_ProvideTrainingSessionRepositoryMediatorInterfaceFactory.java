package fi.velvotro.polarflow.data.trainingsession_data;

import app.repository.TrainingSessionRepositoryMediator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Exposes the TrainingSessionRepository under the TrainingSessionRepositoryMediator interface, so code
 * that depends on TrainingSessionRepositoryMediator receives this repository.
 */
public final class TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory implements Factory {
  private final javax.inject.Provider repositoryProvider;

  public TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory(
      javax.inject.Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrainingSessionRepositoryMediator get() {
    // The provider must yield a TrainingSessionRepository, or the cast fails when get runs.
    return provideTrainingSessionRepositoryMediatorInterface((TrainingSessionRepository) repositoryProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory create(
      javax.inject.Provider repositoryProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory(repositoryProvider);
  }

  public static TrainingSessionRepositoryMediator provideTrainingSessionRepositoryMediatorInterface(
      TrainingSessionRepository repository) {
    // The module's result passes through checkNotNullFromProvides before it is cast to the declared return type.
    return (TrainingSessionRepositoryMediator) Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionRepositoryMediatorInterface(repository));
  }
}
