/*
 * Lets the view's component inject a TrainingZonesLayout's fields in one call.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

public interface TrainingZonesLayout_GeneratedInjector {
  void injectTrainingZonesLayout(TrainingZonesLayout trainingZonesLayout);
}
