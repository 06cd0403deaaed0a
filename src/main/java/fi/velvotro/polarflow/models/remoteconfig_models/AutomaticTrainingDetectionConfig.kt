/*
 * Remote-config wrapper holding the "atdDisabled" list of per-model
 * AutomaticTrainingDetectionDisabled entries.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class AutomaticTrainingDetectionConfig(
    @SerializedName("atdDisabled")
    val atdDisabled: List<AutomaticTrainingDetectionDisabled>
)
