/*
 * Declares one method that injects dependencies into an EditTrainingDisplayFragment instance.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

public interface EditTrainingDisplayFragment_GeneratedInjector {
  void injectEditTrainingDisplayFragment(EditTrainingDisplayFragment editTrainingDisplayFragment);
}
