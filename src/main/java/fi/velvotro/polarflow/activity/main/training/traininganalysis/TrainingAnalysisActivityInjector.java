/*
 * Cast target for the activity's component; TrainingAnalysisActivityBase calls injectActivity at
 * most once.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface TrainingAnalysisActivityInjector {
  void injectActivity(TrainingAnalysisActivity activity);
}
