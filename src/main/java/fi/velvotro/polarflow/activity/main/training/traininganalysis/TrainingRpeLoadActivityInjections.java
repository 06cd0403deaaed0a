/*
 * Setters that put the sports and training session coroutine adapters into a
 * TrainingRpeLoadActivity by direct field assignment. They write separate fields, so the order of
 * calls makes no difference.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;

// Static field setters used by the injection component.
public abstract class TrainingRpeLoadActivityInjections implements MembersInjector {
  public static void setSportAdapter(TrainingRpeLoadActivity instance,
      SportCoroutineAdapter sportAdapter) {
    instance.sportAdapter = sportAdapter;
  }

  public static void setTrainingSessionAdapter(TrainingRpeLoadActivity instance,
      TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter) {
    instance.trainingSessionAdapter = trainingSessionAdapter;
  }
}
