/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

public abstract class TrainingTargetFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
