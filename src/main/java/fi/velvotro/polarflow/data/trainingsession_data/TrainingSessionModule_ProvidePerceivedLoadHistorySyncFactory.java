package fi.velvotro.polarflow.data.trainingsession_data;

import B3.d_2;
import B3.e_2;

import B6.a_2;

import fi.velvotro.polarflow.data.trainingsession_data.sync.history.PerceivedLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.trainingsession_data.sync.history.PerceivedLoadHistorySync;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory implements e_2<PerceivedLoadHistorySync> {
  private final a_2<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider;

  public TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory(
      a_2<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider) {
    this.perceivedLoadHistoryOperationExecutorProvider = perceivedLoadHistoryOperationExecutorProvider;
  }

  @Override
  public PerceivedLoadHistorySync get() {
    // Each get() pulls a fresh executor from the provider and builds a new sync from it.
    return providePerceivedLoadHistorySync(perceivedLoadHistoryOperationExecutorProvider.get());
  }

  public static TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory create(
      a_2<PerceivedLoadHistoryOperationExecutor> perceivedLoadHistoryOperationExecutorProvider) {
    return new TrainingSessionModule_ProvidePerceivedLoadHistorySyncFactory(perceivedLoadHistoryOperationExecutorProvider);
  }

  public static PerceivedLoadHistorySync providePerceivedLoadHistorySync(
      PerceivedLoadHistoryOperationExecutor perceivedLoadHistoryOperationExecutor) {
    // The module result goes through d_2.c before it is returned, so every caller gets the same
    // wrapped value.
    return d_2.c(TrainingSessionModule.INSTANCE.providePerceivedLoadHistorySync(perceivedLoadHistoryOperationExecutor));
  }
}
