/*
 * Sealed set of billing events, so that when-expressions over them can be exhaustive.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel

import com.android.billingclient.api.BillingResult

sealed class BillingEvent {
    data object StartBillingConnection : BillingEvent()
    data object LaunchBillingFlow : BillingEvent()
    data object BillingFlowCancelled : BillingEvent()

    /**
     * Carries the Play Billing library's result of a billing operation.
     */
    data class OnBillingResult(val billingResult: BillingResult) : BillingEvent()
}
