/*
 * Stores one user's subscription plan; both timestamps are required, and status and store are
 * plain Int codes.
 */
package fi.velvotro.polarflow.core.database.domains.userentitlement

import org.joda.time.DateTime

data class UserEntitlementSubscriptionPlanEntity(
    val userId: Long,
    val purchasedAt: DateTime,
    val expiresAt: DateTime,
    val status: Int,
    val isFreeTrial: Boolean,
    val name: String,
    val store: Int,
    val duration: String,
    val productId: String,
)
