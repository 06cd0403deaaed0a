/*
 * Models a user's subscription situation as one of three cases, where only CurrentSubscription
 * carries a plan.
 */
package fi.velvotro.polarflow.models.userentitlement

sealed class SubscriptionState {
    data object NoSubscriptionHistory : SubscriptionState()

    data object NoCurrentSubscription : SubscriptionState()

    data class CurrentSubscription(val subscriptionPlan: SubscriptionPlan) : SubscriptionState()
}
