/*
 * Pairs a model name with a list of device version strings and an allVersionsBelow string, all
 * read from keys of the same names.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class VoiceFeedbackDisabled (
    @SerializedName("modelName") val modelName: String,
    @SerializedName("deviceVersions") val deviceVersions: List<String>,
    @SerializedName("allVersionsBelow") val allVersionsBelow: String
)
