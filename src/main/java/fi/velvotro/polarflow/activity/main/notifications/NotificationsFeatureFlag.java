/*
 * Gates the notifications feature; this check always returns true.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public abstract class NotificationsFeatureFlag {

    /**
     * @return true
     */
    public static boolean isFeatureEnabled() {
        return true;
    }
}
