/*
 * Holds AtpEditNextPeriodViewModel's fully qualified class name in a public, non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public abstract class EditNextPeriodViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditNextPeriodViewModel";
}
