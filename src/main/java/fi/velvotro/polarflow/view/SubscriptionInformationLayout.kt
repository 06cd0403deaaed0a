/*
 * Shows one subscription plan in a three-text row. The row holds the status description, the paid
 * content name and a billing line. The billing line appears only when a title resource exists for
 * the status, and the expiry date is formatted into it.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ThreeTextRowBinding
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlan
import fi.velvotro.polarflow.util.SubscriptionMessages
import timeutil.DateFormatter
import java.util.Locale

class SubscriptionInformationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the row's views become children of this layout.
     */
    private var binding: ThreeTextRowBinding =
        ThreeTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    private val dateFormatter = DateFormatter(binding.root.context, Locale.getDefault())

    fun setSubscriptionInformation(subscriptionPlan: SubscriptionPlan) {
        binding.apply {
            // Each lookup may return null, and then that text view keeps whatever it showed
            // before.
            SubscriptionMessages.getStatusDescriptionRes(subscriptionPlan.status)?.let {
                unit.setText(it)
            }
            // getPaidContentNameRes is reached through with because it is a member extension
            // declared inside SubscriptionMessages.
            with(SubscriptionMessages) { subscriptionPlan.subscription.getPaidContentNameRes() }?.let {
                value.setText(it)
            }
            SubscriptionMessages.getStatusTitleRes(
                subscriptionPlan.status,
                subscriptionPlan.isFreeTrial
            )?.let {
                billingInformationText.setText(
                    context.getString(
                        it,
                        dateFormatter.formatDate(subscriptionPlan.expiresAt.toLocalDate())
                    )
                )
                billingInformationText.visibility = VISIBLE
            } ?: run {
                billingInformationText.visibility = GONE
            }
        }
    }
}
