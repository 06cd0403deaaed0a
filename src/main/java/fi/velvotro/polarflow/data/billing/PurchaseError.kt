/*
 * Lists the ways a purchase can fail; only the Play Billing case carries the BillingResult
 * details.
 */
package fi.velvotro.polarflow.data.billing

import com.android.billingclient.api.BillingResult

sealed class PurchaseError {
    data object AcknowledgementError : PurchaseError()
    data object RemoteError : PurchaseError()
    data class PlayBillingError(val billingResult: BillingResult) : PurchaseError()
}
