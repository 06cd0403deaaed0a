/*
 * Reads the quick sync settings from the remote config again on every property access, so each
 * value follows the latest loaded config. When the quick sync config is absent, quick sync and
 * weather sync are both off.
 */
package fi.velvotro.polarflow.core.remoteconfig

class QuickSyncConfigProvider(
    private val remoteConfig: RemoteConfig,
) {

    /**
     * The config value is already in minutes. A missing config gives 0.
     */
    val coolDownPeriodInMinutes: Long
        get() = (remoteConfig.getQuickSyncSupportConfig()?.coolDownPeriodFromPreviousSyncStopInMinutes?.toLong() ?: 0L)

    val isQuickSyncEnabled: Boolean
        get() = remoteConfig.getQuickSyncSupportConfig()?.isQuickSyncEnabled ?: false

    val shouldSyncWeatherWithQuickSync: Boolean
        get() = remoteConfig.getQuickSyncSupportConfig()?.syncWeatherWithQuickSync ?: false
}
