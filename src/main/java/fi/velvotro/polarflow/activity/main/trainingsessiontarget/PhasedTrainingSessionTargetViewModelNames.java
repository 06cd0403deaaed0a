/*
 * Exposes the PhasedTrainingSessionTargetViewModel's qualified class name in a non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public abstract class PhasedTrainingSessionTargetViewModelNames {
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel";
}
