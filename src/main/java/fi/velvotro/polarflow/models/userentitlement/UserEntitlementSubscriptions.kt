/*
 * Gson model pairing userFlowUuid with plans read from the userSubscriptionPlans JSON key.
 */
package fi.velvotro.polarflow.models.userentitlement

import com.google.gson.annotations.SerializedName

data class UserEntitlementSubscriptions(
    @SerializedName("userFlowUuid") val userFlowUuid: String,
    @SerializedName("userSubscriptionPlans") val subscriptionPlans: List<SubscriptionPlan>
)
