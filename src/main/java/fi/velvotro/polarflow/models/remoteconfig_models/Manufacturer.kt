/*
 * Maps one remote config manufacturer name to its list of ModelInfo entries.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class Manufacturer(
    @SerializedName(value = "manufacturer")
    val manufacturer: String,
    @SerializedName(value = "modelInfo")
    val modelInfo : List<ModelInfo>
)
