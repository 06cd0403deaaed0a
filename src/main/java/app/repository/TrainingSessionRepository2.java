package app.repository;

import kotlin.coroutines.Continuation;

public interface TrainingSessionRepository2 {

  /**
   * Suspending query bounded by from and to.
   */
  Object getValidTrainingSessionSnapshots(long from, long to, Continuation continuation);

  Object getOldestValidTrainingSession(Continuation continuation);
}
