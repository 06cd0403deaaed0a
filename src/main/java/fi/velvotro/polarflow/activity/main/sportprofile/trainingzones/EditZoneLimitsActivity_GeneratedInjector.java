/*
 * Lets the activity's component inject an EditZoneLimitsActivity's fields in one call.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

public interface EditZoneLimitsActivity_GeneratedInjector {
  void injectEditZoneLimitsActivity(EditZoneLimitsActivity editZoneLimitsActivity);
}
