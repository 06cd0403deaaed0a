/*
 * Filters subscription statuses for display.
 */
package fi.velvotro.polarflow.models.userentitlement

/**
 * The when lists every enum entry without else, so adding a status forces a choice here.
 */
fun SubscriptionStatus.shouldBeShownToUser(): Boolean = when (this) {
    SubscriptionStatus.ACTIVE,
    SubscriptionStatus.CANCELLED,
    SubscriptionStatus.IN_GRACE_PERIOD,
    -> true

    SubscriptionStatus.UNKNOWN,
    SubscriptionStatus.PAUSED,
    SubscriptionStatus.IN_BILLING_RETRY,
    SubscriptionStatus.EXPIRED,
    -> false
}
