/*
 * Builds the Nightly Recharge display model for My Day from a NightlyRecoveryMyDayData record.
 * fromData maps the recovery indicator to a title, a segment color and a feedback string, and
 * derives the segment count and fill from the indicator values. It also formats the two charge
 * values and marks each one with a FeedbackType. It never passes the icon, subtitle or charge
 * titles, so their defaults apply.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import icons.AppIcons
import icons.Nightlyrecharge
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppColors
import fi.velvotro.polarflow.core.utils.formatOneDecimal
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRecoveryIndicator
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryMyDayData
import fi.velvotro.polarflow.util.TextUtils

/**
 * Holds string resource ids, preformatted charge text and colors instead of raw measurements;
 * feedback is the only nullable resource id.
 */
data class MyDayNightlyRechargeItem(
    val icon: ImageVector = AppIcons.Nightlyrecharge,
    @StringRes val title: Int,
    @StringRes val subtitle: Int = R.string.graph_recovery_indicator_title,
    val segmentColor: Color,
    val segmentCount: Int,
    val segmentProgress: Float,
    @StringRes val ansChargeTitle: Int = R.string.hourly_graph_nightlyrecharge_ans,
    val ansCharge: String,
    val ansChargeFeedbackType: FeedbackType,
    @StringRes val sleepChargeTitle: Int = R.string.statistics_trend_sleep_charge,
    val sleepCharge: String,
    val sleepChargeFeedbackType: FeedbackType,
    @StringRes val feedback: Int?,
) : MyDayComposeMarker {
    /**
     * Colors a charge value: Negative uses the poor color and Positive uses the good color, the
     * same colors segmentColor gives POOR and OK.
     */
    enum class FeedbackType(val color: Color) {
        Negative(AppColors.poorColor),
        Positive(AppColors.goodColor),
    }

    companion object {
        /**
         * context is used only by the tip lookup in the feedback branch.
         */
        fun fromData(context: Context, data: NightlyRecoveryMyDayData): MyDayNightlyRechargeItem {
            // The highest indicator value sets how many segments are drawn
            val numberOfIndicators = NightlyRechargeRecoveryIndicator.entries
                .maxOf { it.value }
            // This when is an expression over the enum, so it must stay exhaustive; a new
            // indicator entry makes this, segmentColor and feedback fail to compile until each is
            // extended.
            val title = when (data.nightlyRechargeRecoveryIndicator) {
                NightlyRechargeRecoveryIndicator.BUILDING_BASELINE -> R.string.nightly_recharge_recovery_unavailable_title
                NightlyRechargeRecoveryIndicator.VERY_POOR -> R.string.nightly_recharge_recovery_very_poor_title
                NightlyRechargeRecoveryIndicator.POOR -> R.string.nightly_recharge_recovery_poor_title
                NightlyRechargeRecoveryIndicator.COMPROMISED -> R.string.nightly_recharge_recovery_compromised_title
                NightlyRechargeRecoveryIndicator.OK -> R.string.nightly_recharge_recovery_ok_title
                NightlyRechargeRecoveryIndicator.GOOD -> R.string.nightly_recharge_recovery_good_title
                NightlyRechargeRecoveryIndicator.VERY_GOOD -> R.string.nightly_recharge_recovery_very_good_title
            }
            val ansCharge = data.ansCharge.formatOneDecimal()
            // A zero ANS charge counts as positive; only values below zero are negative.
            val ansChargeFeedbackType = if (data.ansCharge >= 0f) FeedbackType.Positive else FeedbackType.Negative
            // Unlike ansCharge, the sleep charge gets plain string conversion, not one-decimal
            // formatting.
            val sleepCharge = "${data.sleepCharge}"
            // The limit is inclusive: a sleep charge exactly equal to sleepChargeLimit is
            // positive.
            val sleepChargeFeedbackType =
                if (data.sleepCharge >= data.sleepChargeLimit) FeedbackType.Positive else FeedbackType.Negative
            // OK, GOOD and VERY_GOOD share one color, so only the fill length separates them.
            val segmentColor = when (data.nightlyRechargeRecoveryIndicator) {
                NightlyRechargeRecoveryIndicator.BUILDING_BASELINE -> Color.LightGray
                NightlyRechargeRecoveryIndicator.VERY_POOR -> AppColors.veryPoorColor
                NightlyRechargeRecoveryIndicator.POOR -> AppColors.poorColor
                NightlyRechargeRecoveryIndicator.COMPROMISED -> AppColors.compromisedColor
                NightlyRechargeRecoveryIndicator.OK -> AppColors.goodColor
                NightlyRechargeRecoveryIndicator.GOOD -> AppColors.goodColor
                NightlyRechargeRecoveryIndicator.VERY_GOOD -> AppColors.goodColor
            }
            val segmentCount = numberOfIndicators
            // Fill is a percentage of the full bar. For example, if the highest value were 6, an
            // indicator with value 3 gives 100 / 6 * 3 = 50. The Float division happens first, so
            // results may carry rounding error.
            val segmentProgress = 100f / numberOfIndicators * data.nightlyRechargeRecoveryIndicator.value
            // Only BUILDING_BASELINE gets a fixed feedback string; every other level shows an
            // exercise tip chosen by data.exerciseTip.
            val feedback = when (data.nightlyRechargeRecoveryIndicator) {
                NightlyRechargeRecoveryIndicator.BUILDING_BASELINE ->
                    R.string.nightly_recharge_recovery_unavailable_feedback

                NightlyRechargeRecoveryIndicator.VERY_POOR,
                NightlyRechargeRecoveryIndicator.POOR,
                NightlyRechargeRecoveryIndicator.COMPROMISED,
                NightlyRechargeRecoveryIndicator.OK,
                NightlyRechargeRecoveryIndicator.GOOD,
                NightlyRechargeRecoveryIndicator.VERY_GOOD,
                -> TextUtils.getTipResourceId(context, TextUtils.TipType.EXERCISE, data.exerciseTip)
            }
            return MyDayNightlyRechargeItem(
                title = title,
                segmentColor = segmentColor,
                segmentCount = segmentCount,
                segmentProgress = segmentProgress,
                ansCharge = ansCharge,
                ansChargeFeedbackType = ansChargeFeedbackType,
                sleepCharge = sleepCharge,
                sleepChargeFeedbackType = sleepChargeFeedbackType,
                feedback = feedback,
            )
        }
    }
}
