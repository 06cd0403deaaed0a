/*
 * Holds the same view model class name as IntroductionViewModelKey, in a reassignable static field
 * that any caller may overwrite.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel;

public abstract class IntroductionViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionViewModel";
}
