/*
 * Shows the details for the point on a sleep hypnogram under a draggable slider. moveSlider places
 * the slider views from a touch x coordinate and turns that position into seconds since sleep
 * start. It passes those seconds to setSliderTime for the time label, and to findPhaseIndex, whose
 * index setValues uses to fill the phase name, duration, colour and time range. data and
 * parentWidth must be set before a drag updates any label. lastSelectedIndex keeps the previous
 * phase between calls, so a haptic pulse fires only when the slider crosses into another phase.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.RelativeCardBinding
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepPhases
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.getStartTimeList
import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState
import timeutil.AppComponent
import timeutil.DateFormatter
import kotlin.math.roundToInt

class HypnogramInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sleep record read on every slider move; while it is null, moveSlider still moves the views
     * but updates no labels.
     */
    var data: DetailedSleepData? = null
    private val binding: RelativeCardBinding
    private val timeFormatter: DateFormatter
    /**
     * Width in pixels of the track the slider runs along, set by the caller; while it is zero or
     * negative, moveSlider stops before computing a time.
     */
    var parentWidth = 0.0f
    /**
     * Becomes true on the first move that reaches the time calculation and stays true; nothing
     * here sets it back.
     */
    var isDragging = false
        private set
    /**
     * Null until the first setValues call, so the first selection gives no haptic feedback.
     */
    private var lastSelectedIndex: Int? = null
    /**
     * Pixel sizes from resources; all but the edge margin are halved, so a view is centred on a
     * point by subtracting its half width.
     */
    private val edgeMargin: Float
    private val sliderHalfWidth: Float
    private val thumbHalfWidth: Float
    private val markerHalfWidth: Float
    private val lineHalfWidth: Float

    init {
        val appComponent = EntryPointAccessors.fromApplication(context, AppComponent::class.java) as AppComponent
        timeFormatter = appComponent.dateFormatter()
        val inflater = LayoutInflater.from(context)
        binding = RelativeCardBinding.inflate(inflater, this, true)
        orientation = VERTICAL
        edgeMargin = context.resources.getDimensionPixelSize(R.dimen.hypnogram_slider_edge_margin).toFloat()
        sliderHalfWidth = context.resources.getDimensionPixelSize(R.dimen.hypnogram_slider_width).toFloat() / 2.0f
        thumbHalfWidth = context.resources.getDimensionPixelSize(R.dimen.hypnogram_slider_button_width).toFloat() / 2.0f
        markerHalfWidth = context.resources.getDimensionPixelSize(R.dimen.hypnogram_slider_icon_width).toFloat() / 2.0f
        lineHalfWidth = context.resources.getDimensionPixelSize(R.dimen.hypnogram_slider_circle_width).toFloat() / 2.0f
    }

    /**
     * Centre x of the slider thumb, because separatorTwo is placed at the thumb's left edge.
     */
    val sliderXPosition: Float
        get() = binding.separatorTwo.x + thumbHalfWidth

    /**
     * The deepest non-REM state gets the deep-sleep colour only when heart-rate sleep is
     * supported; otherwise it shares the non-sleep colour with unmatched values.
     */
    private fun phaseColorResId(state: Int, isHrSupported: Boolean): Int {
        return when {
            state == PbSleepWakeState.PB_REM.number -> R.color.sleep_stage_color_rem
            state == PbSleepWakeState.PB_NONREM12.number -> R.color.sleep_stage_color_res
            state == PbSleepWakeState.PB_NONREM3.number -> if (isHrSupported) {
                R.color.sleep_stage_color_sws
            } else {
                R.color.sleep_stage_color_non_sleep
            }
            state == PbSleepWakeState.PB_WAKE.number -> R.color.sleep_stage_color_wake
            state == PbSleepWakeState.PB_UNKNOWN.number -> R.color.sleep_stage_color_unknown
            else -> R.color.sleep_stage_color_non_sleep
        }
    }

    /**
     * The start offset is added back so the time is on the same scale as the start-time list. The
     * list is then scanned for the first pair of neighbouring entries that brackets it, and pair j
     * maps to phase j - 1, because setValues reads phase i from entries i + 1 and i + 2. For
     * example, with list [0, 0, 600, 1500], zero offset and 700 s, the pair at j = 2 matches and
     * phase 1 is returned. A time exactly on a boundary matches the earlier pair.
     */
    private fun findPhaseIndex(sliderStartTime: Int): Int {
        val sleepData = data ?: return 0
        var startTime = sliderStartTime
        val iterations = sleepData.sleepStartOffset
        startTime += iterations
        if (startTime < 0) return 0
        val listSize = sleepData.getStartTimeList().size - 2
        for (j in 0..listSize) {
            if (startTime >= sleepData.getStartTimeList()[j] &&
                startTime <= sleepData.getStartTimeList()[j + 1]
            ) {
                return j - 1
            }
        }

        // Past the last entry this falls back to size - 3, the highest index setValues can read
        // under that pairing.
        return sleepData.getStartTimeList().size - 3
    }

    private fun phaseLabelResId(state: Int, isHrSupported: Boolean): Int {
        return when {
            state == PbSleepWakeState.PB_REM.number -> R.string.core_measurement_sleep_phase_rem
            state == PbSleepWakeState.PB_NONREM12.number -> R.string.core_measurement_sleep_phase_light
            state == PbSleepWakeState.PB_NONREM3.number -> if (isHrSupported) {
                R.string.core_measurement_sleep_phase_deep
            } else {
                R.string.core_measurement_sleep_non_sleep
            }
            state == PbSleepWakeState.PB_WAKE.number -> R.string.core_measurement_sleep_phase_wake
            state == PbSleepWakeState.PB_UNKNOWN.number -> R.string.core_measurement_sleep_unknown
            else -> R.string.core_measurement_sleep_non_sleep
        }
    }

    /**
     * The label never goes past sleep end, because the end time is shown whenever start plus
     * offset lies after it.
     */
    private fun setSliderTime(offset: Int) {
        val sleepData = data ?: return
        val currentTime = sleepData.getSleepStartDateTime().plusSeconds(offset)
        binding.labelOne.text = timeFormatter.formatTime(
            if (sleepData.getSleepEndDateTime().isBefore(currentTime)) {
                sleepData.getSleepEndDateTime()
            } else {
                currentTime
            }
        )
    }

    /**
     * Indices outside the phase list, such as the -1 that findPhaseIndex gives for the first pair,
     * leave all labels unchanged.
     */
    private fun setValues(indexInPhases: Int) {
        val sleepData = data ?: return
        val sleepPhaseList = sleepData.getSleepPhases()
        if (indexInPhases < 0 || indexInPhases >= sleepPhaseList.size) return
        val phaseTimeInSeconds: Int
        val iterations: Int
        // Only the first phase shows its start without the sleep start offset removed
        val startOffsetCorrection: Int
        // The first phase's duration and end are trimmed by the start offset, and the last phase's
        // are extended by the end offset; when one phase is both first and last, the first branch
        // wins. For example, a first phase of 1800 s with a 120 s start offset shows 1680 s.
        if (indexInPhases == 0 && sleepData.sleepStartOffset != 0) {
            phaseTimeInSeconds = sleepData.getSleepPhases()[indexInPhases].first!!.toInt() - sleepData.sleepStartOffset
            binding.labelFour.text = FormatUtils.formatDurationHms(phaseTimeInSeconds, context)
            iterations = sleepData.getStartTimeList()[indexInPhases + 2].toInt() - sleepData.sleepStartOffset + 0
            startOffsetCorrection = sleepData.sleepStartOffset
        } else if (indexInPhases == sleepData.getSleepPhases().size - 1 && sleepData.sleepEndOffset != 0) {
            phaseTimeInSeconds = sleepData.getSleepPhases()[indexInPhases].first!!.toInt() + sleepData.sleepEndOffset
            binding.labelFour.text = FormatUtils.formatDurationHms(phaseTimeInSeconds, context)
            iterations = sleepData.getStartTimeList()[indexInPhases + 2].toInt() - sleepData.sleepStartOffset + sleepData.sleepEndOffset
            startOffsetCorrection = 0
        } else {
            phaseTimeInSeconds = sleepData.getSleepPhases()[indexInPhases].first!!.toInt()
            binding.labelFour.text = FormatUtils.formatDurationHms(phaseTimeInSeconds, context)
            iterations = sleepData.getStartTimeList()[indexInPhases + 2].toInt() - sleepData.sleepStartOffset
            startOffsetCorrection = 0
        }
        binding.labelThree.setText(phaseLabelResId(sleepData.getSleepPhases()[indexInPhases].second!!.toInt(), sleepData.isHrSleepSupported()))
        binding.labelFour.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                phaseColorResId(sleepData.getSleepPhases()[indexInPhases].second!!.toInt(), sleepData.isHrSleepSupported())
            )
        )
        // The range start is entry i + 1 moved onto the displayed scale and shifted back 30
        // seconds. For the first phase the correction cancels the offset, so with offset 120 and
        // entry 0 the start is sleep start minus 30 seconds.
        val prefix = timeFormatter.formatTime(
            sleepData.getSleepStartDateTime().plusSeconds(
                sleepData.getStartTimeList()[indexInPhases + 1].toInt() -
                        sleepData.sleepStartOffset - 30 + startOffsetCorrection
            )
        )
        // The range end uses the same 30 second shift and, like the slider label, is clamped to
        // sleep end.
        val time =
            prefix + " - " + timeFormatter.formatTime(
                if (sleepData.getSleepEndDateTime().isBefore(
                        sleepData.getSleepStartDateTime().plusSeconds(iterations - 30)
                    )
                ) {
                    sleepData.getSleepEndDateTime()
                } else {
                    sleepData.getSleepStartDateTime().plusSeconds(iterations - 30)
                }
            )
        binding.labelTwo.text = time
        // Dragging within one phase stays silent.
        lastSelectedIndex?.also {
            if (indexInPhases != it) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
        lastSelectedIndex = indexInPhases
    }

    /**
     * The slider's leading edge is x - sliderWidth. A touch whose leading edge falls inside the
     * left margin, or whose x falls inside the right margin, is ignored entirely.
     */
    fun moveSlider(x: Float, sliderWidth: Float) {
        val sliderStart = x - sliderWidth

        if (sliderStart < edgeMargin || x > parentWidth - edgeMargin) return

        // Update slider positions
        when {
            // When the leading edge is within the marker half width of the left side, the views
            // snap to the fixed left position rather than following the touch.
            sliderStart < markerHalfWidth -> {
                binding.iconOne.x = markerHalfWidth - sliderHalfWidth
                binding.separatorTwo.x = markerHalfWidth - thumbHalfWidth
                binding.separator.x = markerHalfWidth - thumbHalfWidth
                binding.iconTwo.x = markerHalfWidth - lineHalfWidth
            }

            // Past this view's own width minus the margin, the views keep their last positions,
            // but the time below is still recomputed from them.
            sliderStart < edgeMargin || sliderStart > width - edgeMargin -> Unit
            else -> {
                binding.iconOne.x = sliderStart - sliderHalfWidth
                binding.separatorTwo.x = sliderStart - thumbHalfWidth
                binding.separator.x = sliderStart - thumbHalfWidth
                binding.iconTwo.x = sliderStart - lineHalfWidth
            }
        }

        // Data handling
        val sleepData = data ?: return
        if (parentWidth <= 0) return

        // Calculate relative position
        isDragging = true
        // Thumb centre becomes a fraction of the usable track, which is the parent width minus
        // both edge margins and the thumb width, and the fraction is multiplied by the sleep span.
        // In the else branch, thumb centre plus sliderWidth equals x. So with parentWidth 1000,
        // edgeMargin 20, thumbHalfWidth 10 and x 490, the fraction is 470 / 940 = 0.5, and a 28800
        // s span gives 14400 s.
        val resultPosition = (binding.separatorTwo.x + thumbHalfWidth + sliderWidth - edgeMargin) /
            (parentWidth - edgeMargin - edgeMargin - thumbHalfWidth - thumbHalfWidth) *
            sleepData.sleepSpan

        setSliderTime(resultPosition.roundToInt())
        setValues(findPhaseIndex(resultPosition.roundToInt()))
    }
}
