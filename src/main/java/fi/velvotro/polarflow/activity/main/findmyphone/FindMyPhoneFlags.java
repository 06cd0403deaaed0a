/*
 * Reports the find-my-phone feature flag, which always returns true.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

public abstract class FindMyPhoneFlags {

    public static boolean isEnabled() {
        return true;
    }
}
