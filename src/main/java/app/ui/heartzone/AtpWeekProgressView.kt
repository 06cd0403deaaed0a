/*
 * Shows one week of heart-rate-zone training as five vertical bars, one per zone, plus three
 * grouped summaries (vigorous, moderate, light), each with a percentage, a done tick and done and
 * goal durations, plus three session counts. Everything is bound once during init from the data
 * passed to the constructor; with no data the view stays unbound. While binding, setViews also
 * works out a scale factor for each zone with calculateBarFraction, and setProgressForZone later
 * multiplies its input by that factor. resetProgress sets the bars back to zero. The binding's
 * generically named views are reached through the private zone-named aliases at the end of the
 * file.
 */
package app.ui.heartzone

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ValueUnitDetailBinding
import dagger.hilt.android.EntryPointAccessors
import androidx.core.content.res.ResourcesCompat
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.atp.HeartRateZone
import fi.velvotro.polarflow.models.atp.HeartZoneData
import fi.velvotro.polarflow.models.atp.WeekProgressData
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.ValueUnitView
import kotlin.math.roundToInt

/**
 * JvmOverloads creates the standard View constructors, and those leave weekProgressData null, so a
 * view built that way shows no data.
 */
class AtpWeekProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val weekProgressData: WeekProgressData? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A Hilt entry point that durationUtils uses to fetch the DurationFormatter from the
     * application's component.
     */
    interface DurationUtilsProvider {
        fun getDurationUtils(): DurationFormatter
    }

    /**
     * Looked up on first use, which is the first updateDoneTick call that setViews makes during
     * init.
     */
    private val durationUtils by lazy {
        EntryPointAccessors.fromApplication(
            context,
            DurationUtilsProvider::class.java
        ).getDurationUtils()
    }
    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so binding
     * has to come before the init block that hands it to setViews.
     */
    private val binding: ValueUnitDetailBinding =
        ValueUnitDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setViews(binding)
    }

    /**
     * Only setViews sets this, so it stays uninitialized when no data was passed, and
     * setProgressForZone then returns without changing anything.
     */
    private lateinit var heartRateAnimationValueFactorMap: Map<HeartRateZone, Float>

    /**
     * Gives the share of a bar's height that a zone's animated progress may fill. The first 79%
     * covers progress from 0 up to max; an extra 21% is used only when progress is past both the
     * plan and max.
     */
    private fun calculateBarFraction(progress: Int, created: Int, max: Int): Float {
        // No actual time leaves the bar empty, whatever was planned.
        if (progress == 0) return 0f

        // Allow the progress to grow at most 79% of the bar height until it reaches the planned
        // duration
        val basePercentage = 0.79f
        val maxPercentageIncrease = 0.21f
        // Grows in a straight line, with max mapping to 0.79 and the result capped there; for
        // example 30 of 60 minutes gives 30/60·0.79 = 0.395.
        val basePercentageRatio = minOf(basePercentage, progress / max.toFloat() * basePercentage)

        // Progress at or under the plan never reaches the overflow band, even when it is past max.
        if (progress <= created) return basePercentageRatio

        // When progress goes over the maximum, grow at most another 21% of the bar height
        if (progress > max) {
            // The divisor is the number of minutes that fills the extra 0.21 at the same
            // minutes-per-height rate as the base band, where 0.79 stands for max. For example,
            // max 60, plan 60 and progress 70 give 10/15.95 ≈ 0.63, and the result is 0.79 +
            // 0.63·0.21 ≈ 0.92.
            val additionalFraction =
                (progress - created) / (max.toFloat() * maxPercentageIncrease / basePercentage)
            return if (additionalFraction < 1f) {
                minOf(1f, basePercentageRatio + additionalFraction * maxPercentageIncrease)
            } else {
                1f
            }
        }
        // Progress above the plan but not above max grows only within the base band.
        return basePercentageRatio
    }

    /**
     * Sets one zone's target background and plan marker as percent heights inside this
     * ConstraintLayout and shows or hides the overflow button; the progress bar's fill is set
     * separately through setProgressForZone.
     */
    private fun updateBar(
        data: HeartZoneData,
        maxHeightInMinutes: Int,
        progressBar: View,
        buttonBar: View,
        backgroundBar: View,
        indicatorBar: View
    ) {
        // A zone with nothing planned and nothing done hides its bar, overflow button and marker;
        // the target background keeps the size it already had.
        if (data.actualDuration == 0 && data.plannedDuration == 0) {
            progressBar.visibility = INVISIBLE
            buttonBar.visibility = GONE
            indicatorBar.visibility = GONE
            return
        }
        // The marker is full height when the plan is at least the actual time or reaches the scale
        // max, and otherwise plan/actual; for example plan 30 and actual 60 give 0.5. The first
        // test also means a zero actual time never reaches the division.
        val indicatorHeight =
            when (data.plannedDuration >= data.actualDuration || data.plannedDuration >= maxHeightInMinutes) {
                true -> 1f
                false -> data.plannedDuration.toFloat() / data.actualDuration
            }
        // Takes the larger of actual and planned time over the scale max, capped at 1; for example
        // actual 45, plan 30 and max 60 give 0.75.
        val backgroundHeight =
            (data.actualDuration.coerceAtLeast(data.plannedDuration).toFloat() / maxHeightInMinutes)
                .coerceAtMost(1f)
        // Scaled by the same 0.79 base band as calculateBarFraction, so a zone at the scale max
        // fills 79% of the height.
        val actualHeight = backgroundHeight * 0.79f
        val percentLayout = backgroundBar.layoutParams as LayoutParams
        percentLayout.matchConstraintPercentHeight = actualHeight
        // Setting layoutParams again asks for a new layout, so the changed percent height takes
        // effect.
        backgroundBar.layoutParams = percentLayout
        indicatorBar.isVisible = data.plannedDuration != 0
        // The marker is tinted only when the zone's percentage is 1 or more; otherwise it keeps
        // the tint it already has.
        if (data.percentage >= 1f) {
            indicatorBar.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.resolveThemeAttribute(
                    indicatorBar.context,
                    fi.velvotro.polarflow.R.attr.progressBarIndicator
                )
            )
        }
        val percentLayout2 = indicatorBar.layoutParams as LayoutParams
        percentLayout2.matchConstraintPercentHeight = indicatorHeight
        indicatorBar.layoutParams = percentLayout2

        // The overflow button is shown only when the actual duration exceeds the max height plus
        // the remaining planned duration
        val remainingDuration = data.plannedDuration - data.actualDuration
        // This is the same as 2·actual > max + plan. With max 60 and plan 30, an actual of 50
        // shows the button because 50 > 40, and an actual of 40 hides it because 40 > 50 is false.
        val isRemainingBarVisible = data.actualDuration > maxHeightInMinutes + remainingDuration
        buttonBar.visibility = if (isRemainingBarVisible) VISIBLE else GONE
    }

    /**
     * Writes each count pair as its first value, with the second value shown as the unit "/n", for
     * example "2" and "/3". valueUnit1 holds cardio, valueUnit2 strength and valueUnit3
     * supportive, and the font is loaded through the application context.
     */
    private fun bindSessionCounts(
        binding: ValueUnitDetailBinding,
        data: WeekProgressData
    ) {
        binding.valueUnit2.setContent(
            ValueUnitView.ContentItem(
                data.strengthSessionCount.first.toString(),
                "/" + data.strengthSessionCount.second,
                ResourcesCompat.getFont(
                    BaseApplication.appContext,
                    R.font.manrope
                ),
                false
            )
        )
        binding.valueUnit1.setContent(
            ValueUnitView.ContentItem(
                data.cardioSessionCount.first.toString(),
                "/" + data.cardioSessionCount.second,
                ResourcesCompat.getFont(
                    BaseApplication.appContext,
                    R.font.manrope
                ),
                false
            )
        )
        binding.valueUnit3.setContent(
            ValueUnitView.ContentItem(
                data.supportiveSessionCount.first.toString(),
                "/" + data.supportiveSessionCount.second,
                ResourcesCompat.getFont(
                    BaseApplication.appContext,
                    R.font.manrope
                ),
                false
            )
        )
    }

    /**
     * Shows actual/planned as a whole percent, for example 2700 of 3600 gives 75% and 5400 of 3600
     * gives 150%. With no plan the label is hidden, and returning early also avoids dividing by
     * zero.
     */
    private fun updatePercentage(
        textView: TextView,
        plannedSeconds: Int,
        actualSeconds: Int,
        hasPenalty: Boolean
    ) {
        textView.visibility = if (plannedSeconds != 0) VISIBLE else GONE
        if (plannedSeconds == 0) return

        val percentage = actualSeconds.toFloat() / plannedSeconds
        textView.text = "${(100f * percentage).roundToInt()}%"

        // The colour is the tertiary attribute when nothing was done, penalty red when the group
        // has a penalty, and the primary colour otherwise.
        textView.setTextColor(
            if (percentage != 0F) {
                if (hasPenalty) {
                    ResourceUtils.resolveColor(context, fi.velvotro.polarflow.R.color.penalty_red)
                } else {
                    ResourceUtils.resolveThemeAttribute(
                        context,
                        fi.velvotro.polarflow.R.attr.primaryColor
                    )
                }
            } else {
                ResourceUtils.resolveThemeAttribute(
                    context,
                    fi.velvotro.polarflow.R.attr.colorActiveTertiary
                )
            }
        )
    }

    /**
     * Sets a group's done tick, done duration and goal duration. The colours follow the same order
     * as updatePercentage but depend on the actual time being non-zero rather than on the ratio.
     * The durations are seconds, converted to milliseconds for formatMillis, and the Long literal
     * keeps that product from overflowing Int.
     */
    private fun updateDoneTick(
        icon: ImageView,
        labelTop: TextView,
        labelBottom: TextView,
        plannedSeconds: Int,
        actualSeconds: Int,
        hasPenalty: Boolean
    ) {
        // Hidden while the actual time is below a positive plan. Shown when it reaches or exceeds
        // the plan, and whenever nothing is planned.
        icon.visibility = if (actualSeconds.toFloat() / plannedSeconds < 1f && plannedSeconds > 0) {
            // INVISIBLE, unlike GONE, keeps the tick's space in the layout, so the labels around
            // it stay where they are.
            INVISIBLE
        } else {
            VISIBLE
        }
        icon.setColorFilter(
            if (actualSeconds != 0) {
                if (hasPenalty) {
                    ResourceUtils.resolveColor(context, fi.velvotro.polarflow.R.color.penalty_red)
                } else {
                    ResourceUtils.resolveThemeAttribute(
                        context,
                        fi.velvotro.polarflow.R.attr.primaryColor
                    )
                }
            } else {
                ResourceUtils.resolveThemeAttribute(
                    context,
                    fi.velvotro.polarflow.R.attr.colorActiveTertiary
                )
            }, PorterDuff.Mode.SRC_IN
        )

        labelTop.text = durationUtils.formatMillis(actualSeconds * 1000L)
        labelTop.setTextColor(
            if (actualSeconds != 0) {
                if (hasPenalty) {
                    ResourceUtils.resolveColor(context, fi.velvotro.polarflow.R.color.penalty_red)
                } else {
                    ResourceUtils.resolveThemeAttribute(
                        context,
                        fi.velvotro.polarflow.R.attr.primaryColor
                    )
                }
            } else {
                ResourceUtils.resolveThemeAttribute(
                    context,
                    fi.velvotro.polarflow.R.attr.colorActiveTertiary
                )
            }
        )

        // The goal label is hidden when nothing is planned, but its text is still set, to a zero
        // duration.
        labelBottom.isVisible = plannedSeconds > 0
        labelBottom.text = durationUtils.formatMillis(plannedSeconds * 1000L)
    }

    /**
     * Binds the whole view from the constructor data. The vigorous summary adds up VIGOROUS_1 and
     * VIGOROUS_2, the light summary adds up LIGHT_1 and LIGHT_2, and a missing zone counts as 0
     * with no penalty.
     */
    private fun setViews(
        binding: ValueUnitDetailBinding
    ) {
        // With no data nothing is bound and the factor map stays uninitialized, so
        // setProgressForZone does nothing.
        val weekProgressData = this.weekProgressData ?: return

        // The local names pair with zones as rough = VIGOROUS_2, maximum = VIGOROUS_1, hard =
        // MODERATE, easy = LIGHT_2 and warm = LIGHT_1. Any of them is null when the list has no
        // entry for that zone.
        val roughData = weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_2)
        val maximumData = weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_1)
        val hardData = weekProgressData.findHeartZoneDataByZone(HeartRateZone.MODERATE)
        val easyData = weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_2)
        val warmData = weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_1)

        // Each zone adds its plan to the scale, or its actual time when nothing is planned; for
        // example plans 30, 0, 20 with actuals 10, 45, 50 give max(30, 45, 20) = 45. A zone whose
        // actual time is over its plan can go past this scale, which is why updateBar caps heights
        // at 1. heartZoneDataList must not be empty, since maxOf throws on an empty list.
        val maxHeightInMinutes = weekProgressData.heartZoneDataList.maxOf {
            if (it.plannedDuration == 0) it.actualDuration else it.plannedDuration
        }

        // Precalculate and store animation factors
        heartRateAnimationValueFactorMap = HeartRateZone.entries.associateWith { zone ->
            val data = weekProgressData.findHeartZoneDataByZone(zone)

            // Every HeartRateZone gets an entry, so the lookup in setProgressForZone finds a
            // factor for any zone. A zone missing from the data is given -1 for both durations.
            calculateBarFraction(
                progress = data?.actualDuration ?: -1,
                created = data?.plannedDuration ?: -1,
                max = maxHeightInMinutes
            )
        }

        // Calculate the relative bar height percentages and indicator heights based on the max
        // height of the progress bars.
        if (roughData != null) updateBar(
            roughData, maxHeightInMinutes,
            binding.vigorous2ProgressBar, binding.vigorousBar2OverflowIcon,
            binding.vigorous2TargetBackground, binding.vigorousBar2Limit
        )
        if (maximumData != null) updateBar(
            maximumData, maxHeightInMinutes,
            binding.vigorous1ProgressBar, binding.vigorousBar1OverflowIcon,
            binding.vigorous1TargetBackground, binding.vigorousBar1Limit
        )
        if (hardData != null) updateBar(
            hardData, maxHeightInMinutes,
            binding.moderateProgressBar, binding.moderateBarOverflowIcon,
            binding.moderateTargetBackground, binding.moderateLimit
        )
        if (easyData != null) updateBar(
            easyData, maxHeightInMinutes,
            binding.light2ProgressBar, binding.lightBar2OverflowIcon,
            binding.light2TargetBackground, binding.lightBar2Limit
        )
        if (warmData != null) updateBar(
            warmData, maxHeightInMinutes,
            binding.light1ProgressBar, binding.lightBar1OverflowIcon,
            binding.light1TargetBackground, binding.lightBar1Limit
        )

        // Calculate the percentage labels
        updatePercentage(
            binding.vigorousPercentage,
            (maximumData?.plannedDuration
                ?: 0) + (roughData?.plannedDuration ?: 0),
            (maximumData?.actualDuration
                ?: 0) + (roughData?.actualDuration ?: 0),
            (maximumData?.hasPenalty ?: false) || (roughData?.hasPenalty ?: false)
        )
        // The moderate summary uses a single zone, so its figures are MODERATE's own.
        updatePercentage(
            binding.moderatePercentage,
            (hardData?.plannedDuration ?: 0),
            (hardData?.actualDuration ?: 0),
            (hardData?.hasPenalty ?: false)
        )
        // The light summary adds up both light zones and shows the penalty colour if either zone
        // has a penalty.
        updatePercentage(
            binding.lightPercentage,
            (easyData?.plannedDuration ?: 0) + (warmData?.plannedDuration ?: 0),
            (easyData?.actualDuration ?: 0) + (warmData?.actualDuration ?: 0),
            (warmData?.hasPenalty ?: false) || (easyData?.hasPenalty ?: false)
        )

        // The done ticks use the same sums and penalty flags as the percentage labels above.
        updateDoneTick(
            binding.vigorousDoneTick,
            binding.vigorousDoneDurationText, binding.vigorousGoalDurationText,
            (maximumData?.plannedDuration ?: 0) + (roughData?.plannedDuration ?: 0),
            (maximumData?.actualDuration ?: 0) + (roughData?.actualDuration ?: 0),
            (maximumData?.hasPenalty ?: false) || (roughData?.hasPenalty ?: false)
        )
        updateDoneTick(
            binding.moderateDoneTick,
            binding.moderateDoneDurationText, binding.moderateGoalDurationText,
            hardData?.plannedDuration
                ?: 0,
            hardData?.actualDuration ?: 0,
            hardData?.hasPenalty ?: false
        )
        updateDoneTick(
            binding.lightDoneTick,
            binding.lightDoneDurationText, binding.lightGoalDurationText,
            (easyData?.plannedDuration ?: 0) + (warmData?.plannedDuration ?: 0),
            (easyData?.actualDuration ?: 0) + (warmData?.actualDuration ?: 0),
            (warmData?.hasPenalty ?: false) || (easyData?.hasPenalty ?: false)
        )
        // The session counts come straight from the week data and do not depend on the zone
        // lookups.
        bindSessionCounts(binding, weekProgressData)
    }

    /**
     * Sets only the progress of the five bars back to 0; heights, labels and scale factors stay as
     * setViews left them.
     */
    fun resetProgress() {
        with(binding) {
            vigorous2ProgressBar.progress = 0
            vigorous1ProgressBar.progress = 0
            moderateProgressBar.progress = 0
            light2ProgressBar.progress = 0
            light1ProgressBar.progress = 0
        }
    }

    /**
     * Finds the zone's bar and sets its progress to value times the zone's precomputed factor, for
     * example 100 × 0.395 = 39.5, which roundToInt turns into 40.
     */
    fun setProgressForZone(value: Int, heartRateZone: HeartRateZone) {
        val progress = when (heartRateZone) {
            HeartRateZone.VIGOROUS_2 -> binding.vigorous2ProgressBar
            HeartRateZone.VIGOROUS_1 -> binding.vigorous1ProgressBar
            HeartRateZone.MODERATE -> binding.moderateProgressBar
            HeartRateZone.LIGHT_2 -> binding.light2ProgressBar
            HeartRateZone.LIGHT_1 -> binding.light1ProgressBar
        }
        if (!::heartRateAnimationValueFactorMap.isInitialized) return
        val maxProgressPercentage = heartRateAnimationValueFactorMap[heartRateZone] ?: return
        val percentLayout = progress.layoutParams as LayoutParams
        progress.progress = (value * maxProgressPercentage).roundToInt()
        // Setting the unchanged layout params again asks for another layout pass after the
        // progress changes.
        progress.layoutParams = percentLayout
    }

}

// ValueUnitDetailBinding numbers its views in the layout's (alphabetical) id order: light*, moderate*, vigorous*.
private val ValueUnitDetailBinding.light1ProgressBar get() = progress1
/**
 * Each alias only renames a generated binding field; pointing an alias at a different field
 * changes which view setViews updates for that zone or group.
 */
private val ValueUnitDetailBinding.light1TargetBackground get() = separator2
private val ValueUnitDetailBinding.light2ProgressBar get() = progress2
private val ValueUnitDetailBinding.light2TargetBackground get() = separator4
private val ValueUnitDetailBinding.lightBar1Limit get() = separator5
private val ValueUnitDetailBinding.lightBar1OverflowIcon get() = button1
private val ValueUnitDetailBinding.lightBar2Limit get() = separator6
private val ValueUnitDetailBinding.lightBar2OverflowIcon get() = button2
private val ValueUnitDetailBinding.lightDoneDurationText get() = label1
private val ValueUnitDetailBinding.lightDoneTick get() = icon1
private val ValueUnitDetailBinding.lightGoalDurationText get() = label2
private val ValueUnitDetailBinding.lightPercentage get() = label3
private val ValueUnitDetailBinding.moderateBarOverflowIcon get() = button3
private val ValueUnitDetailBinding.moderateDoneDurationText get() = label5
private val ValueUnitDetailBinding.moderateDoneTick get() = icon2
private val ValueUnitDetailBinding.moderateGoalDurationText get() = label6
private val ValueUnitDetailBinding.moderateLimit get() = separator8
private val ValueUnitDetailBinding.moderatePercentage get() = label7
private val ValueUnitDetailBinding.moderateProgressBar get() = progress3
private val ValueUnitDetailBinding.moderateTargetBackground get() = separator9
/**
 * The vigorous aliases must stay paired as setViews uses them: vigorous1 views take VIGOROUS_1
 * data and vigorous2 views take VIGOROUS_2 data.
 */
private val ValueUnitDetailBinding.vigorous1ProgressBar get() = progress4
private val ValueUnitDetailBinding.vigorous1TargetBackground get() = separator10
private val ValueUnitDetailBinding.vigorous2ProgressBar get() = progress5
private val ValueUnitDetailBinding.vigorous2TargetBackground get() = separator11
private val ValueUnitDetailBinding.vigorousBar1Limit get() = separator13
private val ValueUnitDetailBinding.vigorousBar1OverflowIcon get() = button4
private val ValueUnitDetailBinding.vigorousBar2Limit get() = separator15
private val ValueUnitDetailBinding.vigorousBar2OverflowIcon get() = button5
/**
 * These three aliases take the summed vigorous figures from updatePercentage and updateDoneTick,
 * not the figures of one zone.
 */
private val ValueUnitDetailBinding.vigorousDoneDurationText get() = label9
private val ValueUnitDetailBinding.vigorousDoneTick get() = icon3
private val ValueUnitDetailBinding.vigorousGoalDurationText get() = label10
private val ValueUnitDetailBinding.vigorousPercentage get() = label11
