/*
 * Cast target in TrainingRpeLoadActivityBase.inject, which calls injectActivity at most once per
 * activity.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface TrainingRpeLoadInjector {
  void injectActivity(TrainingRpeLoadActivity activity);
}
