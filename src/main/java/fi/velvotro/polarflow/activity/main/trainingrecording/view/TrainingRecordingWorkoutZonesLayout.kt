/*
 * Vertical layout with one metrics item showing a label and value above a fixed-height row of
 * coloured zone bars. The fields hold the display mode and the latest heart rate and speed
 * readings. Every setter stores its input and then redraws from these fields through updateLabel
 * and updateValue. setupViewByZoneType must run before any bar can be highlighted, because the
 * bars do not exist until then. The value item stays empty until the first setter runs, since init
 * sets no label or value.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat.getColor
import app.units.SpeedZoneUtils
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateViewType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutItemClickNotifier
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneType

/**
 * The current heart rate or speed/pace of a workout above a row of zone bars, with the bar of the
 * current zone highlighted. Tapping switches the heart rate between bpm and percent of max, or
 * asks for the speed/pace switch; the new mode reaches the view only through the setters.
 */
class TrainingRecordingWorkoutZonesLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * zoneViews lists the bars in the same order as zonesRow's children. A bar's index therefore
     * equals the zone number that highlightZone compares against.
     */
    private val valueItem = TrainingRecordingWorkoutMetricsItem(context)
    private val zonesRow = LinearLayout(context)
    private val zoneViews: MutableList<View> = ArrayList()
    /**
     * The gap and height are read once, in pixels, when the view is constructed.
     */
    private val zoneGap = resources.getDimensionPixelSize(R.dimen.zone_gap)
    private val zoneHeight = resources.getDimensionPixelSize(R.dimen.zone_pointer_height)

    private var zoneType = ZoneType.HR
    private var imperialUnits = false
    /**
     * Only the pace choice starts from a shared setting. The other modes start at fixed defaults
     * until their setters are called.
     */
    private var showSpeedAsPace = TrainingRecordingUtils.shouldShowSpeedAsPace()
    private var heartRateViewType = HeartRateViewType.BPM
    /**
     * Empty readings that are shown until the first value arrives.
     */
    private var heartRateValue = HeartRateValueAndZone()
    private var speedValue = SpeedValueAndZone()
    private var clickNotifier: WorkoutItemClickNotifier? = null

    init {
        orientation = VERTICAL
        addView(valueItem)
        zonesRow.orientation = HORIZONTAL
        // The bar row spans the full width and uses a fixed height taken from the zone pointer
        // dimension.
        addView(zonesRow, LayoutParams(LayoutParams.MATCH_PARENT, zoneHeight))
        // The listener is on the whole layout, so tapping the value as well as the bars counts as
        // a click.
        setOnClickListener { onZonesClicked() }
    }

    /**
     * Builds one bar per zone, ZONE_0 to ZONE_6, coloured as the zone type's zones; calling it
     * again replaces the bars.
     */
    fun setupViewByZoneType(zoneType: ZoneType) {
        // The row and the list are cleared together, keeping bar indices aligned with zone
        // numbers.
        zonesRow.removeAllViews()
        zoneViews.clear()
        val colors = when (zoneType) {
            ZoneType.HR -> TrainingRecordingUtils.createHeartRateZoneColors()
            ZoneType.SPEED_OR_PACE -> TrainingRecordingUtils.createSpeedZoneColors()
        }
        colors.forEach { colorRes ->
            val bar = View(context).apply {
                id = View.generateViewId()
                background = ColorDrawable(getColor(context, colorRes))
            }
            // Width 0 with weight 1 shares the row equally, after each bar's end margin is taken
            // out. The last bar also gets a gap. For example, with seven colours in 700px and a
            // 4px gap, 28px goes to margins and each bar is 96px wide.
            zonesRow.addView(bar, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = zoneGap })
            zoneViews.add(bar)
        }
        // Applied after the bars exist, so the current zone is highlighted on the new bars.
        applyZoneType(zoneType)
    }

    /**
     * Switches between showing heart rate and speed/pace without rebuilding the bars.
     */
    fun applyZoneType(zoneType: ZoneType) {
        // If the type given here differs from the one the bars were built for, the bars keep their
        // old colours while the label, value and highlight follow the new type.
        this.zoneType = zoneType
        updateLabel()
        updateValue()
    }

    /**
     * Like the other mode setters, this redraws both label and value, even when the shown zone
     * type does not use the changed setting.
     */
    fun setImperialUnits(imperialUnits: Boolean) {
        this.imperialUnits = imperialUnits
        updateLabel()
        updateValue()
    }

    fun setShowSpeedAsPace(showSpeedAsPace: Boolean) {
        this.showSpeedAsPace = showSpeedAsPace
        updateLabel()
        updateValue()
    }

    fun setHeartRateViewType(heartRateViewType: HeartRateViewType) {
        this.heartRateViewType = heartRateViewType
        updateLabel()
        updateValue()
    }

    /**
     * The value is kept even while speed is shown, so switching back shows the latest reading.
     */
    fun setHeartRateValue(heartRateValue: HeartRateValueAndZone) {
        this.heartRateValue = heartRateValue
        if (zoneType == ZoneType.HR) {
            updateValue()
        }
    }

    /**
     * Like the heart rate setter, this stores the reading always and redraws only while speed or
     * pace is shown.
     */
    fun setSpeedOrPaceValue(speedValue: SpeedValueAndZone) {
        this.speedValue = speedValue
        if (zoneType == ZoneType.SPEED_OR_PACE) {
            updateValue()
        }
    }

    fun setZoneItemClickNotifier(clickNotifier: WorkoutItemClickNotifier?) {
        this.clickNotifier = clickNotifier
    }

    /**
     * For heart rate the next mode is computed here, BPM to percent of max and back again. Nothing
     * changes on screen until the holder calls setHeartRateViewType.
     */
    private fun onZonesClicked() {
        when (zoneType) {
            ZoneType.HR -> {
                val next = when (heartRateViewType) {
                    HeartRateViewType.BPM -> HeartRateViewType.PERCENT_OF_MAX
                    HeartRateViewType.PERCENT_OF_MAX -> HeartRateViewType.BPM
                }
                clickNotifier?.onHeartRateItemClicked(next)
            }
            // As in the metrics pager, the current mode is reported and the holder decides the
            // switch.
            ZoneType.SPEED_OR_PACE -> clickNotifier?.onSpeedOrPaceItemClicked(showSpeedAsPace)
        }
    }

    /**
     * Builds the label from a title and a unit. For example, speed shown as pace with imperial
     * units gives the pace title with the minutes-per-mile unit.
     */
    private fun updateLabel() {
        val label = when (zoneType) {
            ZoneType.HR -> TrainingRecordingUtils.buildLabelWithUnit(
                R.string.HR__unit_bpm,
                when (heartRateViewType) {
                    HeartRateViewType.BPM -> R.string.shared_beatspermin
                    HeartRateViewType.PERCENT_OF_MAX -> R.string.shared_percent_o_max
                }
            )
            ZoneType.SPEED_OR_PACE -> if (showSpeedAsPace) {
                TrainingRecordingUtils.buildLabelWithUnit(
                    R.string.shared_pace_commaspace,
                    if (imperialUnits) R.string.shared_min_per_mile_label else R.string.shared_minsperkm_speed_label
                )
            } else {
                TrainingRecordingUtils.buildLabelWithUnit(
                    R.string.shared_speed_commaspace,
                    if (imperialUnits) R.string.shared_mph else R.string.shared_kmh
                )
            }
        }
        valueItem.setInfoText(label)
    }

    /**
     * The text and the highlighted zone come from the same reading, so they cannot disagree. For
     * example, in SPEED_OR_PACE mode the speed is formatted as pace or speed in the chosen units,
     * and speedValue.zone picks the bar.
     */
    private fun updateValue() {
        val zone = when (zoneType) {
            ZoneType.HR -> {
                valueItem.setValueText(
                    when (heartRateViewType) {
                        HeartRateViewType.BPM -> TrainingRecordingUtils.formatValueOrDash(heartRateValue.value)
                        HeartRateViewType.PERCENT_OF_MAX -> TrainingRecordingUtils.formatValueOrDash(heartRateValue.percentOfMaxHr)
                    }
                )
                heartRateValue.zone
            }
            ZoneType.SPEED_OR_PACE -> {
                valueItem.setValueText(SpeedZoneUtils.formatSpeedOrPaceConverted(speedValue.value, showSpeedAsPace, imperialUnits))
                speedValue.zone
            }
        }
        highlightZone(zone)
    }

    /**
     * The current zone's bar is drawn fully and the others dimmed; zone.value indexes the bars.
     */
    private fun highlightZone(zone: Zone) {
        // With no bars built, nothing happens. A zone value outside the bar indices leaves every
        // bar dimmed.
        zoneViews.forEachIndexed { index, bar ->
            bar.alpha = if (index == zone.value) 1f else DIMMED_ZONE_ALPHA
        }
    }

    private companion object {
        /**
         * Alpha of the bars that are not the current zone.
         */
        const val DIMMED_ZONE_ALPHA = 0.3f
    }
}
