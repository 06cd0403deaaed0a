/*
 * Gson model holding the user capabilities read from the JSON "capabilities" field.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

data class CapabilitiesResponse(@SerializedName("capabilities") val userCapabilities: List<UserCapability>)
