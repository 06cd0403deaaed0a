/*
 * Reports the FTU view model feature flag, which always returns true.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel;

public abstract class FtuViewModelFlags {
    public static boolean isEnabled() {
        return true;
    }
}
