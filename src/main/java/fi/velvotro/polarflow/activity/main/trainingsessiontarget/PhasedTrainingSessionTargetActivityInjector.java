/*
 * Entry point through which a component fills in a PhasedTrainingSessionTargetActivity's members.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public interface PhasedTrainingSessionTargetActivityInjector {
  void injectPhasedActivity(PhasedTrainingSessionTargetActivity activity);
}
