/*
 * Gson model of a named subscription and the capabilities it grants; JSON "name" fills
 * subscriptionName.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

data class Subscription(
        @SerializedName("name") val subscriptionName: String,
        @SerializedName("capabilities") val userCapabilities: List<UserCapability>
)
