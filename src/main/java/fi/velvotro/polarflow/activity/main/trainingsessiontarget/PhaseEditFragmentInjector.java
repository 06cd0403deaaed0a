/*
 * Entry point through which a component injects a PhaseEditFragment's members.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public interface PhaseEditFragmentInjector {
  void injectPhaseEditFragment(PhaseEditFragment fragment);
}
