/*
 * Declares a single method that injects into a TrainingDisplaysRecyclerView.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

public interface TrainingDisplaysRecyclerView_GeneratedInjector {
  void injectTrainingDisplaysRecyclerView(TrainingDisplaysRecyclerView trainingDisplaysRecyclerView);
}
