/*
 * Holds a package-based string prefix in one public static field.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public abstract class AnalysisKeyPrefix {
    public static String keyPrefix = "fi.velvotro.polarflow.activity.main.training.traininganalysis.V";
}
