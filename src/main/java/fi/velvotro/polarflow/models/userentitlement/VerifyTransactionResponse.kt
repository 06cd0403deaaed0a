/*
 * Gson model of a verification reply, listing capabilities under the newCapabilities key.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

data class VerifyTransactionResponse(
    @SerializedName("newCapabilities") val newCapabilities: List<UserCapability>
)
