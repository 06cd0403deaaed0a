/*
 * Holds one remote config entry: a type string with separate google and hms version strings.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class MinimumAppVersionsEntry(
    @SerializedName(value = "type")
    val type: String,
    @SerializedName(value = "google")
    val google: String,
    @SerializedName(value = "hms")
    val hms: String)
