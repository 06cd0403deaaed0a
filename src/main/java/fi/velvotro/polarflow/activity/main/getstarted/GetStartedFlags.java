/*
 * Holds one switch, and isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.getstarted;

public abstract class GetStartedFlags {
    public static boolean isEnabled() {
        return true;
    }
}
