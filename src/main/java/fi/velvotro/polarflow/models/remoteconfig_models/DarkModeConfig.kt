/*
 * Holds two minimum version values, read from minimumGMSVersion and minimumHMSVersion and kept as
 * plain strings.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class DarkModeConfig(
    @SerializedName("minimumGMSVersion") val minimumGMSVersion: String,
    @SerializedName("minimumHMSVersion") val minimumHMSVersion: String
)
