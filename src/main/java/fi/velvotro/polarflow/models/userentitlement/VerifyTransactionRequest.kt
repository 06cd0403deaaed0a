/*
 * Gson body naming a transaction and its store, for verification.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

data class VerifyTransactionRequest(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("store") val store: Store
)
