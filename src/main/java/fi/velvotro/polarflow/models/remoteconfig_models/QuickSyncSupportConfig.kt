/*
 * Holds two quick sync switches and a cooldown in minutes. Gson parses them from camelCase keys
 * that match the property names.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class QuickSyncSupportConfig(
    @SerializedName("isQuickSyncEnabled") val isQuickSyncEnabled: Boolean,
    @SerializedName("syncWeatherWithQuickSync") val syncWeatherWithQuickSync: Boolean,
    @SerializedName("coolDownPeriodFromPreviousSyncStopInMinutes") val coolDownPeriodFromPreviousSyncStopInMinutes: Int
)
