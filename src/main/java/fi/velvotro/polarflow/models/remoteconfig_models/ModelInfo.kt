/*
 * Pairs a model name with its integer API versions, as parsed by Gson.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class ModelInfo(
    @SerializedName("modelName") val modelName: String,
    @SerializedName("apiVersions") val apiVersions: List<Int>
)
