/*
 * Exposes smart-notification app settings by forwarding every call to the injected
 * SmartNotificationSettings. The two flows are fetched again from it on each property access, and
 * the setters pass their block flag through unchanged.
 */
package fi.velvotro.polarflow.smartnotifications

import kotlinx.coroutines.flow.Flow

class SmartNotificationAppRepository(
    private val dao: SmartNotificationSettings
) {
    val isAllAppsBlocked: Flow<Boolean>
        get() = dao.isAllAppsBlocked()
    val allApps: Flow<List<SmartNotificationApp>>
        get() = dao.allApps

    suspend fun checkOrCreateBlockedApp(packageName: String, appName: String) = dao.checkOrCreateBlockedApp(packageName, appName)

    suspend fun setAppBlocked(packageName: String, value: Boolean) = dao.setNotificationEnabled(packageName, value)

    suspend fun setAllAppsBlocked(value: Boolean) = dao.setAllEnabled(value)

    suspend fun deleteApp(packageName: String) = dao.deleteNotification(packageName)
}
