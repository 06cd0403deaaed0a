/*
 * Drives a paged set of live workout metric pages, where the workout type given at construction
 * fixes which layouts appear and in what order. Each page is added to a shared holder list when it
 * is bound. From then on, every public setter writes its value into the matching metric item of
 * every stored holder and skips layouts that lack that item. Unit choice, pace-versus-speed and
 * heart-rate display mode are kept as adapter state and read both when labels are rebuilt and when
 * values are formatted. Taps on speed and heart-rate items go to the data holder, whose stored
 * values also refill the pages on each bind.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateViewType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.MetricsItemDataHolder
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import timeutil.DateTimeUtils
import app.units.SpeedZoneUtils

/**
 * The constructor type is used only by init to pick the page layouts and is not stored.
 */
class WorkoutMetricsPagerAdapter(type: WorkoutType) : RecyclerView.Adapter<WorkoutMetricsPagerAdapter.MetricsViewHolder>() {
    /**
     * Assigned from the parent view group in onCreateViewHolder, so refreshInfoTexts, which reads
     * it, works only after a holder has been created; RecyclerView creates a holder before binding
     * it.
     */
    private lateinit var context: Context

    /**
     * True selects miles, mph and min per mile; several calls pass !imperial as a metric flag
     * instead.
     */
    private var imperial: Boolean = false
    /**
     * One layout resource per page; its size is the item count, and the page position indexes it
     * directly.
     */
    private lateinit var layoutList: List<Int>
    /**
     * Stays null until setDataHolder is called; while null, clicks are dropped and binding fills
     * in no values.
     */
    private var dataHolder: MetricsItemDataHolder? = null
    /**
     * The initial value comes from TrainingRecordingUtils when the adapter is built; afterwards
     * only setShowPaceInsteadOfSpeed changes it.
     */
    private var showPaceInsteadOfSpeed: Boolean = TrainingRecordingUtils.shouldShowSpeedAsPace()
    /**
     * Starts in BPM and is changed by the heart-rate click listener and by setHeartRateViewType.
     */
    private var heartRateViewType: HeartRateViewType = HeartRateViewType.BPM

    /**
     * Each holder passed to onBindViewHolder is appended here and no member removes entries, so
     * every setter writes to all holders bound so far.
     */
    private val viewHolders = ArrayList<MetricsViewHolder>()
    /**
     * Passes the current pace flag unchanged; this listener neither flips it nor relabels items,
     * so both change only when setShowPaceInsteadOfSpeed is called.
     */
    private val speedOrPaceClickListener = View.OnClickListener {
        dataHolder?.onSpeedOrPaceItemClicked(showPaceInsteadOfSpeed)
    }

    /**
     * Flips the local mode first so the data holder receives the new mode, e.g. BPM becomes
     * PERCENT_OF_MAX; labels and values are redrawn only through setHeartRateViewType and the
     * value setters, not here.
     */
    private val heartRateClickListener = View.OnClickListener {
        heartRateViewType = when (heartRateViewType) {
            HeartRateViewType.BPM -> HeartRateViewType.PERCENT_OF_MAX
            HeartRateViewType.PERCENT_OF_MAX -> HeartRateViewType.BPM
        }
        dataHolder?.onHeartRateItemClicked(heartRateViewType)
    }

    /**
     * Rebuilds every label from current state: fixed duration and calories labels, distance in
     * miles or kilometres, then heart-rate, speed or pace, and temperature labels through their
     * own helpers. Runs on each bind so a newly bound page matches the state.
     */
    private fun refreshInfoTexts() {
        val distanceStringRes = when (imperial) {
            true -> R.string.shared_miles_commaspace
            false -> R.string.shared_kilometres_commaspace
        }
        viewHolders.forEach { holder ->
            holder.durationItem?.setInfoText(context.getString(R.string.duration))
            holder.caloriesItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_calories_commaspace, R.string.shared_calories))
            holder.distanceItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.distance, distanceStringRes))
        }
        // Re-applying the current modes reuses those setters' label logic without changing state,
        // though each call also logs.
        setHeartRateViewType(heartRateViewType)
        setShowPaceInsteadOfSpeed(showPaceInsteadOfSpeed)
        updateUnitLabels()
    }

    init {
        buildLayoutList(type)
    }

    /**
     * Every WorkoutType branch assigns layoutList, so the lateinit list is set in init before
     * getItemCount reads it.
     */
    private fun buildLayoutList(type: WorkoutType) {
        // Plain numbers are layout resource ids
        when (type) {
            // The temperature page is only shown for the types that record temperature.
            WorkoutType.HR_AND_GPS_AND_TEMP -> layoutList = listOf(
                    R.layout.item_training_recording_metrics_duration_hr_distance,
                    R.layout.item_training_recording_metrics_speed_mhr_aspeed,
                    R.layout.item_training_recording_metrics_altitude_calories_temperature,
                    R.layout.item_training_recording_metrics_max_hr_max_speed)
            // The temperature variant minus the altitude, calories and temperature page, giving
            // three pages.
            WorkoutType.HR_AND_GPS -> layoutList = listOf(
                    R.layout.item_training_recording_metrics_duration_hr_distance,
                    R.layout.item_training_recording_metrics_speed_mhr_aspeed,
                    R.layout.item_training_recording_metrics_max_hr_max_speed)
            WorkoutType.HR_AND_TEMP -> layoutList = listOf(
                    2131560266,
                    R.layout.item_training_recording_metrics_altitude_calories_temperature
            )
            // HR, GPS and NO_HR_OR_GPS have a single page, so the activity attaches no tabs.
            WorkoutType.HR -> layoutList = listOf(2131560266)
            WorkoutType.GPS -> layoutList = listOf(2131560264)
            WorkoutType.NO_HR_OR_GPS -> layoutList = listOf(2131560268)
            // Offline recording shows no live metrics, so the pager has no pages.
            WorkoutType.OFFLINE -> layoutList = emptyList()
        }

    }

    /**
     * Sets the same two listener instances on every stored holder at each bind; setting a listener
     * again replaces the previous one. All speed-family items share one listener and both
     * heart-rate items share the other.
     */
    private fun bindClickListeners() {
        viewHolders.forEach {
            it.speedItem?.setOnClickListener(speedOrPaceClickListener)
            it.averageSpeedItem?.setOnClickListener(speedOrPaceClickListener)
            it.maxSpeedItem?.setOnClickListener(speedOrPaceClickListener)

            it.averageHeartRateItem?.setOnClickListener(heartRateClickListener)
            it.maxHeartRateItem?.setOnClickListener(heartRateClickListener)
        }
    }

    /**
     * Chooses min per mile or min per km and writes pace labels to all three speed items.
     */
    private fun applyPaceLabels() {
        val pace = when (imperial) {
            true -> R.string.shared_min_per_mile_label
            false -> R.string.shared_minsperkm_speed_label
        }

        viewHolders.forEach { holder ->
            holder.speedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_pace_commaspace, pace))
            holder.averageSpeedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_avgpace_commaspace, pace))
            holder.maxSpeedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_maxpace_commaspace, pace))
        }
    }

    /**
     * Same as applyPaceLabels but with mph or km/h and speed wording.
     */
    private fun applySpeedLabels() {
        val speed = when (imperial) {
            true -> R.string.shared_mph
            false -> R.string.shared_kmh
        }
        viewHolders.forEach { holder ->
            holder.speedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_speed_commaspace, speed))
            holder.averageSpeedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_avgspeed_commaspace, speed))
            holder.maxSpeedItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_maxspeed_commaspace, speed))
        }
    }

    private fun updateUnitLabels() {
        // getUnitSymbol receives the metric flag, e.g. imperial=false passes true.
        val temperatureUnit = UnitConverter.getUnitSymbol(!imperial)
        viewHolders.forEach { holder ->
            holder.temperatureItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnitString(R.string.temperature_labeled_current, temperatureUnit))
            holder.averageTemperatureItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnitString(R.string.temperature_labeled_average, temperatureUnit))
            holder.maxTemperatureItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnitString(R.string.temperature_labeled_max, temperatureUnit))
            holder.minTemperatureItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnitString(R.string.temperature_labeled_min, temperatureUnit))
        }
    }

    /**
     * Stores the holder, rewires listeners and relabels every stored holder. If data is present,
     * it then pushes the data holder's values through the public setters, which write to all
     * stored holders, not just this one. Position i is not used.
     */
    override fun onBindViewHolder(viewHolder: MetricsViewHolder, i: Int) {
        viewHolders.add(viewHolder)

        bindClickListeners()
        refreshInfoTexts()

        // Distance and duration are not part of this refill; they show only after setDistance or
        // setDuration is called.
        dataHolder?.let { data ->
            setAverageHeartRate(data.averageHeartRateAndZone)
            setMaxHeartRate(data.maxHeartRateAndZone)
            setCalories(data.calories)
            // Only the numeric current speed is passed; it gets no zone colouring, unlike average
            // and max.
            setSpeed(data.speedAndZone.value)
            setAverageSpeed(data.averageSpeedAndZone)
            setMaxSpeed(data.maxSpeedAndZone)
            setTemperature(data.temperature)
            setAverageTemperature(data.averageTemperature)
            setMaxTemperature(data.maxTemperature)
            setMinTemperature(data.minTemperature)
        }
    }

    /**
     * Zero for OFFLINE, so no page is created or bound.
     */
    override fun getItemCount(): Int {
        return layoutList.size
    }

    /**
     * Returning the position makes each page its own view type. onCreateViewHolder's i is
     * therefore the position and picks layoutList[i], and RecyclerView does not reuse one page's
     * view for another.
     */
    override fun getItemViewType(i: Int): Int {
        return i
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MetricsViewHolder {
        // Overwritten on each creation with the parent's context.
        context = viewGroup.context
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = inflater.inflate(layoutList[i], viewGroup, false)
        return MetricsViewHolder(view)
    }

    fun setCalories(calories: Int) {
        viewHolders.forEach {
            it.caloriesItem?.setValueText(calories.toString())
        }
    }

    /**
     * Formats once per holder inside the loop; the text depends only on distance and imperial.
     */
    fun setDistance(distance: Float) {
        viewHolders.forEach {
            val distanceString = app.units.UnitConverter.formatDistance(distance, imperial)
            it.distanceItem?.setValueText(distanceString)
        }
    }

    /**
     * The elapsed time in milliseconds goes straight to formatElapsedHms.
     */
    fun setDuration(durationMs: Long) {
        viewHolders.forEach {
            it.durationItem?.setValueText(DateTimeUtils.formatElapsedHms(durationMs))
        }
    }

    fun setAverageHeartRate(valueAndZone: HeartRateValueAndZone) {
        viewHolders.forEach {
            when (heartRateViewType) {
                // BPM mode truncates the float, e.g. 142.7 shows "142"; percent mode shows
                // percentOfMaxHr as is. Zone colouring below applies in both modes.
                HeartRateViewType.BPM -> it.averageHeartRateItem?.setValueText(valueAndZone.value.toInt().toString())
                HeartRateViewType.PERCENT_OF_MAX -> it.averageHeartRateItem?.setValueText(valueAndZone.percentOfMaxHr.toString())
            }
            it.averageHeartRateItem?.setTextColourByZone(valueAndZone.zone)
        }
    }

    /**
     * Stores the mode for later value formatting and relabels the average and max heart-rate
     * items. Current values stay as they are until the next setAverageHeartRate or
     * setMaxHeartRate.
     */
    fun setHeartRateViewType(heartRateViewType: HeartRateViewType) {
        this.heartRateViewType = heartRateViewType
        Logger.info("WorkoutMetricsPagerAdapter", "Current heart rate view type: $heartRateViewType")

        val heartrateTypeStringRes = when (heartRateViewType) {
            HeartRateViewType.BPM -> R.string.shared_beatspermin
            HeartRateViewType.PERCENT_OF_MAX -> R.string.shared_percent_o_max
        }

        viewHolders.forEach { holder ->
            holder.averageHeartRateItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.avgbpm_commaspace, heartrateTypeStringRes))
            holder.maxHeartRateItem?.setInfoText(TrainingRecordingUtils.buildLabelWithUnit(R.string.shared_maxbpm_commaspace, heartrateTypeStringRes))
        }
    }

    fun setMaxHeartRate(valueAndZone: HeartRateValueAndZone) {
        viewHolders.forEach {
            when (heartRateViewType) {
                HeartRateViewType.BPM -> it.maxHeartRateItem?.setValueText(valueAndZone.value.toInt().toString())
                HeartRateViewType.PERCENT_OF_MAX -> it.maxHeartRateItem?.setValueText(valueAndZone.percentOfMaxHr.toString())
            }
            it.maxHeartRateItem?.setTextColourByZone(valueAndZone.zone)
        }
    }

    /**
     * Only stores the flag; labels switch units when refreshInfoTexts runs on the next bind, and
     * values switch when a setter runs again.
     */
    fun setImperial(imperial: Boolean) {
        this.imperial = imperial
    }

    /**
     * Read by the click listeners and by the refill in onBindViewHolder, so pages bound before
     * this call get no values from it.
     */
    fun setDataHolder(dataHolder: MetricsItemDataHolder) {
        this.dataHolder = dataHolder
    }

    /**
     * SpeedZoneUtils gets the raw value plus both display flags and returns the text for either
     * speed or pace.
     */
    fun setAverageSpeed(speedAndZone: SpeedValueAndZone) {
        viewHolders.forEach {
            it.averageSpeedItem?.setValueText(SpeedZoneUtils.formatSpeedOrPaceConverted(speedAndZone.value, showPaceInsteadOfSpeed, imperial))
            it.averageSpeedItem?.setTextColourByZone(speedAndZone.zone)
        }
    }

    /**
     * Stores the flag, then rewrites the three speed-family labels; shown values keep their old
     * format until the next speed setter call.
     */
    fun setShowPaceInsteadOfSpeed(show: Boolean) {
        this.showPaceInsteadOfSpeed = show
        Logger.info("WorkoutMetricsPagerAdapter", "Showing speed as pace: $show")
        when (show) {
            true -> applyPaceLabels()
            false -> applySpeedLabels()
        }
    }

    fun setMaxSpeed(speedAndZone: SpeedValueAndZone) {
        viewHolders.forEach {
            it.maxSpeedItem?.setValueText(SpeedZoneUtils.formatSpeedOrPaceConverted(speedAndZone.value, showPaceInsteadOfSpeed, imperial))
            it.maxSpeedItem?.setTextColourByZone(speedAndZone.zone)
        }
    }

    fun setSpeed(speed: Float) {
        viewHolders.forEach {
            it.speedItem?.setValueText(SpeedZoneUtils.formatSpeedOrPaceConverted(speed, showPaceInsteadOfSpeed, imperial))
        }
    }

    /**
     * The metric flag is passed as !imperial, as for the symbol in updateUnitLabels; the average,
     * max and min setters below do the same.
     */
    fun setTemperature(temperature: Float) {
        viewHolders.forEach {
            it.temperatureItem?.setValueText(
                    TrainingRecordingUtils.formatFloatValue(temperature, !imperial))
        }
    }

    fun setAverageTemperature(temperature: Float) {
        viewHolders.forEach {
            it.averageTemperatureItem?.setValueText(
                    TrainingRecordingUtils.formatFloatValue(temperature, !imperial))
        }
    }

    fun setMaxTemperature(temperature: Float) {
        viewHolders.forEach {
            it.maxTemperatureItem?.setValueText(
                    TrainingRecordingUtils.formatFloatValue(temperature, !imperial))
        }
    }

    fun setMinTemperature(temperature: Float) {
        viewHolders.forEach {
            it.minTemperatureItem?.setValueText(
                    TrainingRecordingUtils.formatFloatValue(temperature, !imperial))
        }
    }


    /**
     * Looks up all twelve metric items once per inflated page. Each layout holds only some of
     * them, so the missing ones are null and every write above uses ?. to skip them.
     */
    class MetricsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val durationItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_duration)
        val caloriesItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_calories)
        val distanceItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_distance)
        val averageHeartRateItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_average_hr)
        val maxHeartRateItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_max_hr)
        val speedItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_speed)
        val averageSpeedItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_average_speed)
        val maxSpeedItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_max_speed)
        val temperatureItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_temperature)
        val averageTemperatureItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_average_temperature)
        val maxTemperatureItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_max_temperature)
        val minTemperatureItem: TrainingRecordingWorkoutMetricsItem? = view.findViewById(R.id.workout_metric_item_min_temperature)
    }
}
