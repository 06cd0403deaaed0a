/*
 * Holds one Gson-parsed pair: a model name and a version string read from allVersionsBelow.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class BlockFwuWhileChargingEntry(
    @SerializedName("modelName") val modelName: String,
    @SerializedName("allVersionsBelow") val allVersionsBelow: String
)
