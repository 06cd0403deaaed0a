/*
 * Java view of two Kotlin suspend queries over training session snapshots: each takes a
 * Continuation and returns an Object, either the result or the coroutine suspension marker.
 */
package app.repository;

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TrainingSessionRepositoryMediator {

  /**
   * Suspending query bounded by from and to.
   */
  Object getValidTrainingSessionSnapshots(long from, long to, Continuation<? super List<TrainingSessionSnapshot>> continuation);

  Object getOldestValidTrainingSession(Continuation<? super TrainingSessionSnapshot> continuation);
}
