package fi.velvotro.polarflow.smartnotifications;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Per-app notification settings with flows for the global switch and the settings.
 */
public interface SmartNotificationSettings {
    /**
     * Emits true while no stored app is left unblocked.
     */
    Flow<Boolean> isAllAppsBlocked();

    Flow<List<SmartNotificationApp>> getAllApps();

    /**
     * Turns notifications for one app, identified by appId, on or off.
     */
    Object setNotificationEnabled(String appId, boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Whether notifications of the app are blocked; an app seen for the first time is stored with
     * the default verdict.
     */
    Object checkOrCreateBlockedApp(String packageName, String appName, Continuation<? super Boolean> continuation);

    /**
     * Turns every app's notifications on or off together.
     */
    Object setAllEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object deleteNotification(String appId, Continuation<? super Unit> continuation);
}
