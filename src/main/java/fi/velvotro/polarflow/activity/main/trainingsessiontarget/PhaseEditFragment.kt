/*
 * Lets the user edit one phase of a phased training session target, chosen by the phase id in the
 * fragment arguments, through data binding to a view model shared with the activity. User input
 * from the goal-type selector, the goal value pickers, the intensity switch and selector, the zone
 * range slider and the change-type switch goes to view model setters keyed by phaseId. The view
 * model's LiveData for goal, intensity, change type and unit system flows back through observers
 * that redraw the same views. currentPhaseGoal holds the last goal seen so the pickers and unit
 * changes can work from it. Selector positions carry meaning: distance is LEFT and duration RIGHT;
 * heart rate, speed and power zones are LEFT, MIDDLE and RIGHT.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.slider.RangeSlider
import app.binding.PhasedTrainingSessionTargetBinding2
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseChangeType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseChangeType.CHANGE_AUTOMATIC
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseChangeType.CHANGE_MANUAL
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoal
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalDistance
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalDuration
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalType.PHASE_GOAL_DISTANCE
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalType.PHASE_GOAL_DURATION
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensity
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_FREE
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.SegmentedSelector
import fi.velvotro.polarflow.view.SegmentedSelector.Selection.LEFT
import fi.velvotro.polarflow.view.SegmentedSelector.Selection.MIDDLE
import fi.velvotro.polarflow.view.SegmentedSelector.Selection.RIGHT
import fi.velvotro.polarflow.view.dialog.NumberPickerDialog
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog
import app.units.UnitConverter

class PhaseEditFragment : PhaseEditFragmentBase() {
    private val viewModel: PhasedTrainingSessionTargetViewModel by activityViewModels()
    /**
     * Read on first use, after the arguments from newInstance are attached; a missing argument
     * gives phase 0.
     */
    private val phaseId: Int by lazy { readPhaseId() }

    private fun readPhaseId(): Int {
        return arguments?.getInt(ARGUMENT_PHASE_ID, 0) ?: 0
    }

    /**
     * Nested class with no access to the fragment, so it reports through PhaseRangeListener. It
     * keeps the last pair of thumb values that did not overlap, so it can put the slider back when
     * the user drags both thumbs onto the same value.
     */
    private class RangeSliderChangeListener(private val listener: PhaseRangeListener) :
        RangeSlider.OnChangeListener {
        /**
         * A value of -1 means no valid range has been seen yet.
         */
        private var lastLower = -1f
        private var lastHigher = -1f

        override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
            // Thumbs may not overlap; fall back to the last valid range
            if (slider.values[0] == slider.values[1]) {
                // With a saved range the thumbs are reset to it. If the very first change already
                // overlaps, there is nothing to fall back to and the listener throws.
                if (lastLower != -1f && lastHigher != -1f) {
                    slider.setValues(lastLower, lastHigher)
                } else {
                    throw IllegalStateException(
                        "Lower and Higher values overlap: " +
                            "[" + slider.values[0] + "," + slider.values[1] + "]",
                    )
                }
            } else {
                // Both thumb positions are truncated to Int before PhasedTargetDefaults turns them
                // into the lower and upper limits that are sent on.
                val rangeValues =
                    PhasedTargetDefaults.toZoneRange(
                        slider.values[0].toInt(),
                        slider.values[1].toInt(),
                    )
                listener.onPhaseRangeChanged(rangeValues.first, rangeValues.second)
                // Saved only after a non-overlapping change has been reported, so the fallback is
                // always a range the view model has already received.
                lastLower = slider.values[0]
                lastHigher = slider.values[1]
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access uses ?., so callbacks
     * that arrive while no view exists do nothing.
     */
    private var binding: PhasedTrainingSessionTargetBinding2? = null
    /**
     * Updated only by the imperial observer. It decides which unit is shown and which unit the
     * distance picker reads and returns.
     */
    private var useImperialUnits = false
    /**
     * Set by the phaseGoal observer. onGoalClick and onUnitChanged read it, so it has to be
     * assigned before either runs.
     */
    private lateinit var currentPhaseGoal: PhaseGoal

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        // Tells the view model which phase is being edited before the binding and observers first
        // read its LiveData.
        viewModel.startEditingPhase(phaseId)
        binding = PhasedTrainingSessionTargetBinding2.inflate(inflater, container, false)
        binding!!.setViewModel(viewModel)
        // Gives the binding a lifecycle owner so LiveData expressions in the layout follow the
        // view's lifecycle and update it.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setPhase(phaseId)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Give back button same behavior as system go back button
                activity?.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupLabels()
        bindListeners()
        observeViewModel()
    }

    private fun setupLabels() {
        // The mode selector has two items, distance and duration, with duration selected at first.
        // The real selection is set later by showDistanceGoal or showDurationGoal.
        binding?.modeSelector?.setTwoItemsByIndex(
            getString(R.string.phased_training_session_target_targetselection_distance),
            getString(R.string.phased_training_session_target_targetselection_duration),
            binding?.modeSelector?.selectionToIndex(RIGHT)!!,
        )
        // The intensity selector lists heart rate, speed and power in LEFT, MIDDLE, RIGHT order.
        // onIntensityTypeSelected and applyPhaseIntensity rely on that same order.
        binding?.secondSelector?.setThreeItemsByIndex(
            getString(R.string.phased_training_session_target_heartzone_name),
            getString(R.string.phased_training_session_target_speedzone_name),
            getString(R.string.phased_training_session_target_powerzone_name),
            binding?.secondSelector?.selectionToIndex(LEFT)!!,
        )
        // The five rows are labeled as zones 1 to 5. applyZoneColors colors their dividers by the
        // same numbers.
        binding?.includedLayout?.rangeRow1?.valueLabel?.text = "1"
        binding?.includedLayout?.rangeRow2?.valueLabel?.text = "2"
        binding?.includedLayout?.rangeRow3?.valueLabel?.text = "3"
        binding?.includedLayout?.rangeRow4?.valueLabel?.text = "4"
        binding?.includedLayout?.rangeRow5?.valueLabel?.text = "5"
    }

    private fun bindListeners() {
        binding?.modeSelector?.setOnValueChangedListener(goalTypeListener)
        binding?.valueText?.setOnClickListener(goalClickListener)

        binding?.secondSwitch?.setOnCheckedChangeListener(enabledListener)
        binding?.secondSelector?.setOnValueChangedListener(intensityTypeListener)
        binding?.includedLayout?.rangeSlider?.addOnChangeListener(
            RangeSliderChangeListener(rangeListener),
        )
        binding?.enableSwitch?.setOnCheckedChangeListener(changeTypeListener)
    }

    private fun observeViewModel() {
        // The goal observer is registered before the imperial one. A distance goal is drawn with
        // the current unit flag, and a later unit change draws it again.
        viewModel.phaseGoal.observe(viewLifecycleOwner, phaseGoalObserver)
        viewModel.phaseIntensity.observe(viewLifecycleOwner, phaseIntensityObserver)
        viewModel.phaseChangeType.observe(viewLifecycleOwner, phaseChangeTypeObserver)
        viewModel.imperial.observe(viewLifecycleOwner, imperialObserver)
    }

    /**
     * newValue is not used; the selector's current selection decides the goal type. MIDDLE cannot
     * occur with a two-item selector and is only logged.
     */
    private fun onGoalTypeSelected(newValue: Int) {
        when (binding?.modeSelector?.selected) {
            RIGHT -> {
                viewModel.setPhaseGoalType(phaseId, PHASE_GOAL_DURATION)
            }
            LEFT -> {
                viewModel.setPhaseGoalType(phaseId, PHASE_GOAL_DISTANCE)
            }
            MIDDLE -> {
                Logger.warn(TAG, "Impossible selection for phase goal")
            }
            null -> {}
        }
    }

    /**
     * Opens the picker for the selected goal type, seeded from currentPhaseGoal. The cast assumes
     * the stored goal matches the selection, which holds when the view model has already published
     * the goal type chosen on the selector.
     */
    private fun onGoalClick(view: View) {
        when (binding?.modeSelector?.selected) {
            RIGHT -> {
                val duration: PhaseGoalDuration = currentPhaseGoal as PhaseGoalDuration

                val durationPicker =
                    DurationSelectDialog(
                        context,
                        durationPickerListener,
                        1,
                        duration.phaseGoalDuration.hours,
                        duration.phaseGoalDuration.minutes,
                        duration.phaseGoalDuration.seconds,
                    )
                durationPicker.show()
            }
            LEFT -> {
                val distance: PhaseGoalDistance = currentPhaseGoal as PhaseGoalDistance

                // In imperial mode the picker starts from the distance in miles. In metric mode
                // it starts from the distance in kilometers.
                val valueFromData =
                    if (useImperialUnits) {
                        // Example: a stored 5000 m opens the metric picker at 5.0, since the
                        // picker works in kilometers or miles, not meters.
                        UnitConverter.conversions.toMilesFromMeters(distance.meters.toDouble())
                    } else {
                        UnitConverter.conversions.toKilometers(distance.meters.toDouble())
                    }
                val distancePicker =
                    NumberPickerDialog(
                        getContext(),
                        distancePickerListener,
                        valueFromData,
                        if (useImperialUnits) {
                            // In metric mode the picker's upper bound is 99.0. In imperial mode
                            // the same 99 goes through toMeters and then toMilesFromMeters, so
                            // both unit systems share one limit.
                            UnitConverter.conversions.toMilesFromMeters(UnitConverter.conversions.toMeters(99.0))
                        } else {
                            99.0
                        },
                        0.1,
                        useImperialUnits,
                    )
                distancePicker.show()
            }
            MIDDLE -> {
                Logger.warn(TAG, "Impossible selection for phase goal")
            }
            null -> {}
        }
    }

    /**
     * Checked means the phase moves on automatically, unchecked means the user moves on manually.
     */
    private fun onChangeTypeToggled(checked: Boolean) {
        if (checked) {
            viewModel.setPhaseChangeType(phaseId, CHANGE_AUTOMATIC)
        } else {
            viewModel.setPhaseChangeType(phaseId, CHANGE_MANUAL)
        }
    }

    /**
     * Only a distance goal shows a unit, so only that case is redrawn. A duration goal is left as
     * it is.
     */
    private fun onUnitChanged(imperial: Boolean) {
        useImperialUnits = imperial
        if (currentPhaseGoal is PhaseGoalDistance) {
            showDistanceGoal(currentPhaseGoal as PhaseGoalDistance, useImperialUnits)
        }
    }

    /**
     * The listeners and observers below are created with the fragment, before onViewCreated
     * attaches them. Each one just forwards to a private handler.
     */
    private val goalTypeListener =
        SegmentedSelector.OnValueChangedListener { newValue ->
            onGoalTypeSelected(
                newValue,
            )
        }
    private val goalClickListener = View.OnClickListener { onGoalClick(it) }
    private val changeTypeListener =
        CompoundButton.OnCheckedChangeListener { _, checked ->
            onChangeTypeToggled(checked)
        }
    private val phaseGoalObserver = Observer<PhaseGoal> { applyPhaseGoal(it) }
    private val phaseChangeTypeObserver = Observer<PhaseChangeType> { applyChangeType(it) }
    private val imperialObserver = Observer<Boolean> { onUnitChanged(it) }

    private val durationPickerListener =
        DurationSelectDialog.DurationSelectListener { hours, minutes, seconds ->
            onDurationPicked(hours, minutes, seconds)
        }

    private val phaseIntensityObserver = Observer<PhaseIntensity> { applyPhaseIntensity(it) }
    private val enabledListener =
        CompoundButton.OnCheckedChangeListener { _, checked ->
            onEnabledToggled(checked)
        }
    private val intensityTypeListener =
        SegmentedSelector.OnValueChangedListener { newValue ->
            onIntensityTypeSelected(
                newValue,
            )
        }
    /**
     * Receives the zone range from RangeSliderChangeListener and stores it on this phase as
     * intensity limits.
     */
    private val rangeListener =
        object : PhaseRangeListener {
            override fun onPhaseRangeChanged(
                lower: Int,
                higher: Int,
            ) {
                viewModel.setIntensityLimits(phaseId, lower, higher)
            }
        }
    private val distancePickerListener =
        NumberPickerDialog.ValueSelectionListener { value2 -> onDistancePicked(value2) }

    /**
     * Setting isChecked can fire changeTypeListener, which sends the same change type back to the
     * view model.
     */
    private fun applyChangeType(phaseChangeType: PhaseChangeType) {
        when (phaseChangeType) {
            CHANGE_MANUAL -> {
                binding?.enableSwitch?.isChecked = false
            }
            CHANGE_AUTOMATIC -> {
                binding?.enableSwitch?.isChecked = true
            }
        }
    }

    /**
     * The switch turns the intensity target on or off. The view model decides the resulting
     * intensity type, and that returns through applyPhaseIntensity.
     */
    private fun onEnabledToggled(isChecked: Boolean) {
        viewModel.setPhaseIntensityEnabled(phaseId, isChecked)
    }

    private fun onIntensityTypeSelected(newValue: Int) {
        when (binding?.secondSelector?.selected) {
            LEFT -> {
                viewModel.setPhaseIntensityType(phaseId, PHASE_INTENSITY_HEART_RATE_ZONE)
            }
            RIGHT -> {
                viewModel.setPhaseIntensityType(phaseId, PHASE_INTENSITY_POWER_ZONE)
            }
            MIDDLE -> {
                viewModel.setPhaseIntensityType(phaseId, PHASE_INTENSITY_SPEED_ZONE)
            }
            null -> {}
        }
    }

    /**
     * Free intensity turns the switch off and dims the range controls. Each zone type turns the
     * switch on, colors the zone rows from its own color array, moves the slider to the stored
     * limits and selects the matching selector item.
     */
    private fun applyPhaseIntensity(phaseIntensity: PhaseIntensity) {
        when (phaseIntensity.phaseIntensityType) {
            PHASE_INTENSITY_FREE -> {
                binding?.secondSwitch?.isChecked = false
                setRangeEnabled(false)
            }
            PHASE_INTENSITY_HEART_RATE_ZONE -> {
                binding?.secondSwitch?.isChecked = true

                // The TypedArray is recycled right after the colors are read, so each branch opens
                // and frees its own array.
                val zoneColors = resources.obtainTypedArray(R.array.activity_target_zone_hr_colors)
                applyZoneColors(phaseIntensity, zoneColors)
                zoneColors.recycle()

                setRangeEnabled(true)
                updateRangeValues(phaseIntensity)

                binding?.secondSelector?.setSelectedItem(
                    binding?.secondSelector?.selectionToIndex(LEFT) ?: 0,
                )
            }
            PHASE_INTENSITY_SPEED_ZONE -> {
                binding?.secondSwitch?.isChecked = true

                val zoneColors =
                    resources.obtainTypedArray(R.array.activity_target_zone_speed_colors)
                applyZoneColors(phaseIntensity, zoneColors)
                zoneColors.recycle()

                setRangeEnabled(true)
                updateRangeValues(phaseIntensity)

                binding?.secondSelector?.setSelectedItem(
                    binding?.secondSelector?.selectionToIndex(MIDDLE) ?: 0,
                )
            }
            PHASE_INTENSITY_POWER_ZONE -> {
                binding?.secondSwitch?.isChecked = true

                val zoneColors =
                    resources.obtainTypedArray(R.array.activity_target_zone_power_colors)
                applyZoneColors(phaseIntensity, zoneColors)
                zoneColors.recycle()

                setRangeEnabled(true)

                updateRangeValues(phaseIntensity)

                binding?.secondSelector?.setSelectedItem(
                    binding?.secondSelector?.selectionToIndex(RIGHT) ?: 0,
                )
            }
        }
    }

    /**
     * Disabling removes the selector's click listeners, disables the slider and fades both to 40%
     * opacity. Enabling restores them at full opacity. The alpha changes are animated, and
     * withLayer uses a hardware layer while they run.
     */
    private fun setRangeEnabled(enabled: Boolean) {
        if (enabled) {
            binding?.secondSelector?.setClickListeners()
            binding?.secondSelector?.animate()?.alpha(1.0f)?.withLayer()
            binding?.includedLayout?.root?.animate()?.alpha(1.0f)?.withLayer()
            binding?.includedLayout?.rangeSlider?.isEnabled = true
        } else {
            binding?.secondSelector?.clearClickListeners()
            binding?.secondSelector?.animate()?.alpha(0.4f)?.withLayer()
            binding?.includedLayout?.root?.animate()?.alpha(0.4f)?.withLayer()
            binding?.includedLayout?.rangeSlider?.isEnabled = false
        }
    }

    /**
     * PhasedTargetDefaults turns the stored intensity limits into slider positions. The slider
     * listener will then see these values like any other change.
     */
    private fun updateRangeValues(phaseIntensity: PhaseIntensity) {
        val zoneRange = PhasedTargetDefaults.intensityToZoneRange(phaseIntensity)
        binding?.includedLayout?.rangeSlider?.setValues(
            zoneRange.first.toFloat(),
            zoneRange.second.toFloat(),
        )
    }

    /**
     * Zones inside the phase's limits, inclusive, get their color from the array and all others
     * get the theme's colorOnSurface. Example: limits 2 to 4 with a five-color array color rows 2,
     * 3 and 4 from array indices 1, 2 and 3, and rows 1 and 5 get the default.
     */
    private fun applyZoneColors(
        phaseIntensity: PhaseIntensity,
        zoneColors: TypedArray,
    ) {
        val defaultColor =
            ResourceUtils.resolveThemeAttribute(
                requireActivity(),
                R.attr.colorOnSurface,
            )
        // Zone numbers start at 1 while array indices start at 0, hence zoneIndex - 1 below. Only
        // zones 1 to 5 have rows, so any extra array entries are ignored.
        for (zoneIndex in 1..zoneColors.length()) {
            val color: Int
            if (phaseIntensity.intensityLimitLower <= zoneIndex &&
                zoneIndex <= phaseIntensity.intensityLimitHigher
            ) {
                color = zoneColors.getColor(zoneIndex - 1, defaultColor)
            } else {
                color = defaultColor
            }
            when (zoneIndex) {
                1 -> binding?.includedLayout?.rangeRow1?.divider?.setBackgroundColor(color)
                2 -> binding?.includedLayout?.rangeRow2?.divider?.setBackgroundColor(color)
                3 -> binding?.includedLayout?.rangeRow3?.divider?.setBackgroundColor(color)
                4 -> binding?.includedLayout?.rangeRow4?.divider?.setBackgroundColor(color)
                5 -> binding?.includedLayout?.rangeRow5?.divider?.setBackgroundColor(color)
            }
        }
    }

    /**
     * Remembers the goal for later picker and unit handling, then draws it according to its
     * subtype.
     */
    private fun applyPhaseGoal(phaseGoal: PhaseGoal) {
        currentPhaseGoal = phaseGoal
        if (phaseGoal is PhaseGoalDuration) {
            showDurationGoal(phaseGoal)
        } else if (phaseGoal is PhaseGoalDistance) {
            showDistanceGoal(phaseGoal, useImperialUnits)
        }
    }

    /**
     * Converts meters to miles or kilometers and appends the matching unit string. Example: 5500 m
     * in metric mode shows "5.50" followed by the metric distance unit.
     */
    private fun showDistanceGoal(
        phaseGoal: PhaseGoalDistance,
        useImperial: Boolean,
    ) {
        var description = ""
        var unit = ""
        val distance =
            if (useImperial) {
                unit = BaseApplication.context.getString(R.string.metrics_unit_imperial_distance)
                UnitConverter.conversions.toMilesFromMeters(phaseGoal.meters.toDouble())
            } else {
                unit = BaseApplication.context.getString(R.string.metrics_unit_metric_distance_text)
                UnitConverter.conversions.toKilometers(phaseGoal.meters.toDouble())
            }
        description = "${formatDecimal(distance, 2)} $unit"

        // Moving the selector to distance here keeps it in step with goals that come from the view
        // model.
        binding?.modeSelector?.setSelectedItem(binding?.modeSelector?.selectionToIndex(LEFT) ?: 0)
        binding?.titleText?.text =
            getString(R.string.phased_training_session_target_targetselection_distance)
        binding?.valueText?.text = description
    }

    /**
     * Builds a pattern such as "%.2f" from the decimal count. String.format uses the default
     * locale, so the decimal separator follows it.
     */
    private fun formatDecimal(
        value: Double,
        decimals: Int,
    ) = String.format("%." + decimals + "f", value)

    /**
     * Example: 1 h 5 min 30 s is shown as "01:05:30".
     */
    private fun showDurationGoal(phaseGoal: PhaseGoalDuration) {
        var description = ""
        description =
            formatTwoDigits(phaseGoal.phaseGoalDuration.hours, 2) + ":" +
            formatTwoDigits(phaseGoal.phaseGoalDuration.minutes, 2) + ":" +
            formatTwoDigits(phaseGoal.phaseGoalDuration.seconds, 2)

        binding?.modeSelector?.setSelectedItem(binding?.modeSelector?.selectionToIndex(RIGHT) ?: 0)
        binding?.titleText?.text =
            getString(R.string.phased_training_session_target_targetselection_duration)
        binding?.valueText?.text = description
    }

    /**
     * Zero-pads to the given width with a pattern such as "%02d". A value wider than the width is
     * printed in full.
     */
    private fun formatTwoDigits(
        value: Int,
        decimals: Int,
    ): String {
        return String.format("%0" + decimals + "d", value)
    }

    /**
     * The picked value goes back through the matching converter before it is stored. Imperial
     * values are miles and metric values kilometers.
     */
    private fun onDistancePicked(value: Double) {
        // Example: 5.0 picked in metric mode is stored as 5000 m. The view model gets meters as a
        // Float whichever unit was shown.
        val metersValue: Double =
            if (useImperialUnits) {
                UnitConverter.conversions.milesToMeters(value)
            } else {
                UnitConverter.conversions.toMeters(value)
            }
        viewModel.setPhaseGoal(phaseId, PhaseGoalDistance(metersValue.toFloat()))
    }

    /**
     * Wraps the picked hours, minutes and seconds in a duration goal and replaces this phase's
     * goal with it. The new goal comes back through phaseGoalObserver.
     */
    private fun onDurationPicked(
        hours: Int,
        minutes: Int,
        seconds: Int,
    ) {
        val phaseData = PhaseTargetData.PhaseDuration(hours = hours, minutes = minutes, seconds = seconds)
        val phaseGoalData = PhaseTargetData.PhaseGoalDuration(phaseData)
        viewModel.setPhaseGoal(phaseId, phaseGoalData)
    }

    companion object {
        private const val TAG = "PhaseEditFragment"
        private const val ARGUMENT_PHASE_ID = "argument_phase_id"

        /**
         * Stores the phase id under the same key that readPhaseId reads, so fragments built here
         * edit the given phase.
         */
        fun newInstance(phaseId: Int): PhaseEditFragment {
            val fragment = PhaseEditFragment()
            val arguments = Bundle()
            arguments.putInt(ARGUMENT_PHASE_ID, phaseId)
            fragment.setArguments(arguments)

            return fragment
        }
    }

    /**
     * Lets the static nested slider listener report ranges without holding a reference to the
     * fragment or view model.
     */
    private interface PhaseRangeListener {
        fun onPhaseRangeChanged(
            lower: Int,
            higher: Int,
        )
    }
}
