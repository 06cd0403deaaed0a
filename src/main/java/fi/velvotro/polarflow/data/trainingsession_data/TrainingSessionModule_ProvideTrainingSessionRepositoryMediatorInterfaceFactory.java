package fi.velvotro.polarflow.data.trainingsession_data;

import app.repository.TrainingSessionRepository2;

import q5.d_2;
import q5.e_2;

/**
 * Exposes the TrainingSessionRepository under the TrainingSessionRepository2 interface, so code
 * that depends on TrainingSessionRepository2 receives this repository.
 */
public final class TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory implements e_2 {
  private final n8.a_2 repositoryProvider;

  public TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory(
      n8.a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrainingSessionRepository2 get() {
    // The provider must yield a TrainingSessionRepository, or the cast fails when get runs.
    return provideTrainingSessionRepositoryMediatorInterface((TrainingSessionRepository) repositoryProvider.get());
  }

  public static TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory create(
      n8.a_2 repositoryProvider) {
    return new TrainingSessionModule_ProvideTrainingSessionRepositoryMediatorInterfaceFactory(repositoryProvider);
  }

  public static TrainingSessionRepository2 provideTrainingSessionRepositoryMediatorInterface(
      TrainingSessionRepository repository) {
    // The module's result passes through d_2.c before it is cast to the declared return type.
    return (TrainingSessionRepository2) d_2.c(TrainingSessionModule.INSTANCE.provideTrainingSessionRepositoryMediatorInterface(repository));
  }
}
