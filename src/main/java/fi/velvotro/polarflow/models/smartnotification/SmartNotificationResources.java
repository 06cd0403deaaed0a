/*
 * Holds no members, and its private constructor keeps any instance from being created.
 */
package fi.velvotro.polarflow.models.smartnotification;

public final class SmartNotificationResources {

    private SmartNotificationResources() {
    }
}
