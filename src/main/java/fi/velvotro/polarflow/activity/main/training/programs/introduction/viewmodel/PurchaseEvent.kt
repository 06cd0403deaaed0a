/*
 * Sealed set of purchase requests and outcomes; only LaunchBillingFlow carries data, and every
 * other case is a singleton object.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel

import fi.velvotro.polarflow.data.billing.BillingClientHelper

sealed class PurchaseEvent {
    /**
     * Bundles the helper with the user and product identifiers needed to start a purchase.
     */
    data class LaunchBillingFlow(
        val billingClientHelper: BillingClientHelper,
        val userUuid: String,
        val productId: String
    ) : PurchaseEvent()

    data object CapabilityAcquired : PurchaseEvent()
    data object GeneralError : PurchaseEvent()
    data object SubscriptionNotAvailable : PurchaseEvent()
    data object BillingConnectionError : PurchaseEvent()
    data object AcknowledgementFailed : PurchaseEvent()
}
