/*
 * Gson model of where and for how long a plan was bought.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

/**
 * JSON "storeProductId" fills productId; store is nullable.
 */
data class SubscriptionPlanStoreInformation(
        @SerializedName("store") val store: Store?,
        @SerializedName("duration") val duration: String,
        @SerializedName("storeProductId") val productId: String
)
