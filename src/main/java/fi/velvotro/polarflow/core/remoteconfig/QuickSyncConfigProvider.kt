package fi.velvotro.polarflow.core.remoteconfig

class QuickSyncConfigProvider(
    private val remoteConfig: RemoteConfig,
) {

    /**
     * The config value is divided by 60000, so 300000 gives 5. A missing config gives 0.
     */
    val coolDownPeriodInMinutes: Long
        get() = (remoteConfig.getQuickSyncSupportConfig()?.coolDownPeriodFromPreviousSyncStopInMinutes?.toLong() ?: 0L) / 60000L

    /**
     * Off when the quick sync config is missing.
     */
    val isQuickSyncEnabled: Boolean
        get() = remoteConfig.getQuickSyncSupportConfig()?.isQuickSyncEnabled ?: false

    val shouldSyncWeatherWithQuickSync: Boolean
        get() = remoteConfig.getQuickSyncSupportConfig()?.syncWeatherWithQuickSync ?: false
}
