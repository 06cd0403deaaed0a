/*
 * Pairs a Play Billing result with an optional formatted price and trial period, both null unless
 * supplied.
 */
package fi.velvotro.polarflow.data.billing

import com.android.billingclient.api.BillingResult
import org.joda.time.Period

data class PurchaseInformationResult(
    val billingResult: BillingResult,
    val formattedPrice: String? = null,
    val freeTrialPeriod: Period? = null
)
