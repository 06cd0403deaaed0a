/*
 * Holds AtpIntroductionViewModel's fully qualified class name, in the viewmodel subpackage, as a
 * public, non-final static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel;

public abstract class IntroductionViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionViewModel";
}
