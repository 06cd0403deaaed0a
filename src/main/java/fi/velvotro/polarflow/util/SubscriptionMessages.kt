/*
 * Maps a subscription's state to title and description string resources.
 */
package fi.velvotro.polarflow.util

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.userentitlement.Subscription
import fi.velvotro.polarflow.models.userentitlement.SubscriptionStatus

object SubscriptionMessages {

    fun getStatusTitleRes(status: SubscriptionStatus?, isTrial: Boolean): Int? {
        // A trial takes precedence, and its title is returned whatever the status is.
        if (isTrial) return R.string.paidcontent_status_trial
        return when (status) {
            // ACTIVE and IN_GRACE_PERIOD share the same strings. Any other status, or null, yields
            // null.
            SubscriptionStatus.ACTIVE,
            SubscriptionStatus.IN_GRACE_PERIOD -> R.string.paidcontent_status_active
            SubscriptionStatus.CANCELLED -> R.string.paidcontent_status_cancelled
            else -> null
        }
    }

    fun getStatusDescriptionRes(status: SubscriptionStatus?): Int? {
        return when (status) {
            SubscriptionStatus.ACTIVE,
            SubscriptionStatus.IN_GRACE_PERIOD -> R.string.paidcontent_status_has_access
            SubscriptionStatus.CANCELLED -> R.string.paidcontent_status_revoked_access
            else -> null
        }
    }

    /**
     * This returns the product name only when subscriptionName is exactly "paidcontent". Any other
     * name yields null.
     */
    fun Subscription.getPaidContentNameRes(): Int? = takeIf { it.subscriptionName == "paidcontent" }
            ?.let { R.string.paidcontent_product_name }
}
