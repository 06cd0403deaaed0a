/*
 * Gates notifications; this check always returns true, so notifications stay enabled.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public abstract class NotificationsFeatureGate {

    /**
     * @return true
     */
    public static boolean isNotificationsEnabled() {
        return true;
    }
}
