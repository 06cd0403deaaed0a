/*
 * Dagger factory that builds a PerceivedLoadHistorySync by taking an executor from its provider
 * and passing it to the singleton TrainingSessionModule. Dagger either calls get on an instance
 * made by create, or calls the static providePerceivedLoadHistorySync directly with an executor it
 * already holds.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import fi.velvotro.polarflow.data.trainingsession_data.sync.history.PerceivedLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.trainingsession_data.sync.history.PerceivedLoadHistorySync;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory implements Factory<PerceivedLoadHistorySync> {
  // Asked for an executor on every get call; whether the same instance comes back depends on how
  // that provider is scoped.
  private final Provider<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider;

  public TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory(
      Provider<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider) {
    this.perceivedLoadHistoryOperationExecutorProvider = perceivedLoadHistoryOperationExecutorProvider;
  }

  @Override
  public PerceivedLoadHistorySync get() {
    return providePerceivedLoadHistorySync(perceivedLoadHistoryOperationExecutorProvider.get());
  }

  public static TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory create(
      Provider<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider) {
    return new TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory(perceivedLoadHistoryOperationExecutorProvider);
  }

  // Throws a NullPointerException instead of returning null if the module method yields null, so a
  // null binding fails here rather than later where the value is used.
  public static PerceivedLoadHistorySync providePerceivedLoadHistorySync(
      PerceivedLoadHistoryOperationExecutor perceivedLoadHistoryOperationExecutor) {
    // The module result goes through Preconditions.checkNotNullFromProvides before it is returned, so every caller gets the same
    // wrapped value.
    return Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.providePerceivedLoadHistorySync(perceivedLoadHistoryOperationExecutor));
  }
}
