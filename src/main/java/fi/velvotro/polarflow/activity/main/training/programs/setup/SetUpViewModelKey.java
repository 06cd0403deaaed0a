/*
 * Holds AtpSetUpViewModel's fully qualified class name in a non-final static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public abstract class SetUpViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpViewModel";
}
