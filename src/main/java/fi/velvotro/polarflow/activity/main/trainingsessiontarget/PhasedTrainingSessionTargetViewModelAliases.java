/*
 * Holds the fully qualified PhasedTrainingSessionTargetViewModel class name in a mutable static
 * string.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public abstract class PhasedTrainingSessionTargetViewModelAliases {
  public static String viewModelAliasName = "fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel";

}
