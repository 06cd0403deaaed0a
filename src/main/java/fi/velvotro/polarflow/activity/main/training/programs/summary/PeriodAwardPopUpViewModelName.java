/*
 * Holds the same view model class name as PeriodAwardPopUpViewModelKey, in a reassignable public
 * static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class PeriodAwardPopUpViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpPeriodAwardPopUpViewModel";
}
