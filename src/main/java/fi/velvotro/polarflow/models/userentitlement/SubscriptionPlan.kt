/*
 * Gson model of one purchased plan, with Joda purchase and expiry times, a free-trial flag, the
 * subscription and its store details.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Status is the only field typed nullable; the JSON "subscriptionPlan" object fills the store
 * information.
 */
data class SubscriptionPlan(
        @SerializedName("purchasedAt") val purchasedAt: DateTime,
        @SerializedName("expiresAt") val expiresAt: DateTime,
        @SerializedName("status") val status: SubscriptionStatus?,
        @SerializedName("isFreeTrial") val isFreeTrial: Boolean,
        @SerializedName("subscription") val subscription: Subscription,
        @SerializedName("subscriptionPlan") val subscriptionPlanStoreInformation: SubscriptionPlanStoreInformation
)
