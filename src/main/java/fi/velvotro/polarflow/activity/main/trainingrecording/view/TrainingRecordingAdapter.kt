/*
 * Shows live workout metrics (duration, heart rate, distance, temperature) as a single
 * RecyclerView row whose layout is fixed by the workout type at construction. onBindViewHolder
 * stores the bound holder, attaches the heart-rate click listener, writes every label and then
 * fills values from the data holder if one was set. The public setters write straight into that
 * stored holder, so they have no effect before the first bind. The unit flag and heart-rate mode
 * are plain fields read at each call, so a changed flag shows only when labels or values are next
 * written.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateViewType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.MetricsItemDataHolder
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import timeutil.ProtoTimeUtils
import app.units.UnitConverter

class TrainingRecordingAdapter(type: WorkoutType) :
    RecyclerView.Adapter<TrainingRecordingAdapter.WorkoutMetricsViewHolder>() {
    /**
     * Chosen once in init from the workout type; every created holder inflates this same layout.
     */
    private var layoutResId: Int = 0
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, so updateInfoTexts
     * can read it there.
     */
    private lateinit var context: Context
    /**
     * Last holder passed to onBindViewHolder; while it is null every setter's safe call does
     * nothing.
     */
    private var viewHolder: WorkoutMetricsViewHolder? = null
    private var metricsDataHolder: MetricsItemDataHolder? = null

    init {
        // For example, HR_AND_TEMP gets the layout without speed and distance, so distanceItem is
        // null in its holder.
        layoutResId = when (type) {
            WorkoutType.HR_AND_GPS, WorkoutType.HR_AND_GPS_AND_TEMP -> R.layout.training_recording_workout_metrics
            WorkoutType.HR, WorkoutType.HR_AND_TEMP -> R.layout.training_recording_workout_metrics_no_speed_and_distance
            WorkoutType.GPS -> R.layout.training_recording_workout_metrics_no_heart_rate
            WorkoutType.OFFLINE -> throw NotImplementedError()
            WorkoutType.NO_HR_OR_GPS -> R.layout.training_recording_workout_metrics_no_heart_rate_or_speed_and_distance
        }
    }

    private var useImperialUnits = false
    /**
     * Kept across binds, so a rebind redraws the label and value in the mode the user last picked.
     */
    private var heartRateViewType = HeartRateViewType.BPM

    private fun onHeartRateClick(view: View) {
        // Tapping flips between the two modes; the label is rewritten only by setHeartRateViewType
        // or the next bind.
        heartRateViewType = when (heartRateViewType) {
            HeartRateViewType.BPM -> HeartRateViewType.PERCENT_OF_MAX
            HeartRateViewType.PERCENT_OF_MAX -> HeartRateViewType.BPM
        }
        metricsDataHolder?.onHeartRateItemClicked(heartRateViewType)
    }

    private val heartRateClickListener = View.OnClickListener {
        onHeartRateClick(it)
    }

    private fun updateInfoTexts() {

        // Only the distance label uses this unit; the distance value is formatted separately in
        // setDistance.
        val units = when (useImperialUnits) {
            true -> R.string.antwail_feet_abbr_res_0x7f0b00ef
            false -> R.string.antwail_meters_abbr_res_0x7f0b00ec
        }

        viewHolder?.durationItem?.setInfoText(
            context.getString(
                R.string.antwail_activity_duration_rapha2_res_0x7f0b00d2
            )
        )
        viewHolder?.distanceItem?.setInfoText(
            TrainingRecordingUtils.buildLabelWithUnit(
                R.string.antwail_activity_distance,
                units
            )
        )
        // getUnitSymbol takes the metric flag, hence the negation of useImperialUnits.
        viewHolder?.temperatureItem?.setInfoText(
            TrainingRecordingUtils.buildLabelWithUnitString(
                R.string.temperature_labeled_current,
                fi.velvotro.polarflow.core.utils.UnitConverter.getUnitSymbol(!useImperialUnits)
            )
        )
        // Rewrites the heart-rate label for the current mode so it agrees with the values shown.
        setHeartRateViewType(heartRateViewType)
    }

    private fun bindClickListener() {
        viewHolder?.heartRateItem?.setOnClickListener(heartRateClickListener)
    }

    override fun onBindViewHolder(viewHolder: WorkoutMetricsViewHolder, position: Int) {
        // Kept so the setters can update this holder later without a new bind.
        this.viewHolder = viewHolder

        bindClickListener()
        updateInfoTexts()

        // Without a data holder only the labels are written and the value texts keep what the
        // layout holds.
        metricsDataHolder?.let { dataHolder ->
            setDuration(dataHolder.duration)
            setHeartRateValue(dataHolder.heartRateAndZone)
            setDistance(dataHolder.distance)
            setTemperature(dataHolder.temperature)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WorkoutMetricsViewHolder {
        context = viewGroup.context
        val paddingView: View =
            LayoutInflater.from(context).inflate(layoutResId, viewGroup, false)

        return WorkoutMetricsViewHolder(
            paddingView
        )
    }

    /**
     * Always one row: all metrics live inside the single inflated layout.
     */
    override fun getItemCount(): Int {
        return 1
    }

    fun setDistance(distance: Float) {
        // Reads the current unit flag, so calling setUseImperialUnits first changes this value's
        // units.
        val distanceFormatted = UnitConverter.formatDistance(distance, useImperialUnits)
        viewHolder?.distanceItem?.setValueText(distanceFormatted)
    }

    fun setDuration(duration: Long) {
        viewHolder?.durationItem?.setValueText(ProtoTimeUtils.formatElapsedHms(duration))
    }

    /**
     * Only layouts of the temperature workout types have the item; in the others this does nothing.
     */
    fun setTemperature(temperature: Float) {
        // The negated flag is passed as the metric choice, matching the symbol in the label.
        viewHolder?.temperatureItem?.setValueText(
            TrainingRecordingUtils.formatFloatValue(temperature, !useImperialUnits)
        )
    }

    /**
     * Updates both the stored mode and the label, but not the value; call setHeartRateValue
     * afterwards to show the value in the new mode.
     */
    fun setHeartRateViewType(heartRateViewType: HeartRateViewType) {
        this.heartRateViewType = heartRateViewType

        val type = when (heartRateViewType) {
            HeartRateViewType.BPM -> R.string.antwail_beats_per_minute_short
            HeartRateViewType.PERCENT_OF_MAX -> R.string.antwail_hr_percent
        }

        viewHolder?.heartRateItem?.setInfoText(
            TrainingRecordingUtils.buildLabelWithUnit(
                R.string.antwail_activity_heart_rate,
                type
            )
        )
    }

    fun setHeartRateValue(valueAndZone: HeartRateValueAndZone) {
        // BPM goes through formatValueOrDash, while percent of max is shown as its raw number
        // text.
        when (heartRateViewType) {
            HeartRateViewType.BPM -> {
                viewHolder?.heartRateItem?.setValueText(TrainingRecordingUtils.formatValueOrDash(valueAndZone.value))
            }
            HeartRateViewType.PERCENT_OF_MAX -> {
                viewHolder?.heartRateItem?.setValueText(
                    valueAndZone.percentOfMaxHr.toString()
                )
            }
        }
        // The zone colour is applied in both modes.
        viewHolder?.heartRateItem?.setTextColourByZone(valueAndZone.zone)
    }

    fun setUseImperialUnits(useImperialUnits: Boolean) {
        this.useImperialUnits = useImperialUnits
    }

    fun setDataHolder(dataHolder: MetricsItemDataHolder) {
        this.metricsDataHolder = dataHolder
    }

    /**
     * Each item is nullable because a layout may omit it; the setters' safe calls then skip that
     * metric.
     */
    class WorkoutMetricsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heartRateItem: TrainingRecordingWorkoutMetricsItem? =
            view.findViewById(
                R.id.adapter_heart_rate_metrics_item
            )

        val durationItem: TrainingRecordingWorkoutMetricsItem? =
            view.findViewById(
                R.id.adapter_duration_metrics_item
            )

        val distanceItem: TrainingRecordingWorkoutMetricsItem? =
            view.findViewById(
                R.id.adapter_distance_metrics_item
            )

        val temperatureItem: TrainingRecordingWorkoutMetricsItem? =
            view.findViewById(
                R.id.adapter_temperature_metrics_item
            )
    }
}
