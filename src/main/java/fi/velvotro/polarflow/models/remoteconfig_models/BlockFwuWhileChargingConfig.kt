/*
 * Holds the "doNotAllowFwuWhileCharging" entries; the list is nullable, so a missing JSON key
 * yields null.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class BlockFwuWhileChargingConfig(
        @SerializedName("doNotAllowFwuWhileCharging") val doNotAllowFwuWhileCharging: List<BlockFwuWhileChargingEntry>?
)
