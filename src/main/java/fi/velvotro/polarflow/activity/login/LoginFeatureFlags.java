/*
 * isEnabled takes no input and always returns true.
 */
package fi.velvotro.polarflow.activity.login;

public abstract class LoginFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
