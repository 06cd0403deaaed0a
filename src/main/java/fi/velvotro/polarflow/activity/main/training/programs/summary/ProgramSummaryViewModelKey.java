/*
 * Holds AtpProgramSummaryViewModel's fully qualified class name in a public, non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class ProgramSummaryViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpProgramSummaryViewModel";
}
