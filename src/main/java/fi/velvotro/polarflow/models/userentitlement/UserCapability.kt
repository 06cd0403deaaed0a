/*
 * Holds one named capability read by Gson, where expiresAt may be null.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class UserCapability(
    @SerializedName("name") val capability: String,
    @SerializedName("expiresAt") val expiresAt: DateTime?
)
