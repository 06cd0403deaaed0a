package fi.velvotro.polarflow.smartnotifications;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Per-app notification settings with flows for the global switch and the settings.
 */
public interface SmartNotificationSettings {
    Flow getEnabledFlow();

    Flow getSettingsFlow();

    /**
     * Turns notifications for one app, identified by appId, on or off.
     */
    Object setNotificationEnabled(String appId, boolean enabled, Continuation continuation);

    Object updateNotification(String appId, String text, Continuation continuation);

    /**
     * Turns every app's notifications on or off together.
     */
    Object setAllEnabled(boolean enabled, Continuation continuation);

    Object deleteNotification(String appId, Continuation continuation);
}
