/*
 * Holds the same class name as SetUpViewModelKey, in a reassignable static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public abstract class SetUpViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpViewModel";
}
