/*
 * Reports whether the programs feature is on; isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.training.programs;

public abstract class ProgramsFeatureToggle {
    public static boolean isEnabled(){
        return true;
    }
}
