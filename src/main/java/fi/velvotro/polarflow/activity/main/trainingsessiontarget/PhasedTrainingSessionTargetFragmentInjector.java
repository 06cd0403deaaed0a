/*
 * Entry point through which a component fills in a PhasedTrainingSessionTargetFragment's members.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public interface PhasedTrainingSessionTargetFragmentInjector {
  void injectPhasedFragment(PhasedTrainingSessionTargetFragment fragment);

}
