/*
 * Shows a running performance test's new values beside the user's stored physical values and lets
 * the user choose which to save. onAttach builds an activity-scoped view model. onCreateView reads
 * the values and display flags from the arguments and fills four rows. onViewCreated shows the
 * stored values from the view model's LiveData and wires the checkboxes and save button. Saving
 * runs updateSessionStartTime, then updateClicked, which sends the checked values and calls the
 * refresh listener. The binding is null outside the view lifecycle, so every access to it is
 * null-safe.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.PerformanceTestBinding2
import app.units.SpeedZoneUtils
import app.units.UnitConverter
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class RunningTestUpdateDataFragment : RunningTestUpdateDataFragmentBase() {
    @Inject
    lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository

    @Inject
    lateinit var mUserSync: UserSync

    lateinit var viewModel: RunningTestUpdateDataViewModel

    /**
     * The four values start at zero and keep it only when the fragment has no arguments bundle;
     * onCreateView overwrites them otherwise.
     */
    private var maxHeartRate = 0
    private var maxAerobicSpeed = 0.0f
    private var maxAerobicPower = 0
    private var vo2Max = 0
    private var isMaximalTest = false
    private var isSpeedPace = false
    private var isImperial = false
    /**
     * Set through setListener and invoked after a save; when it is null the save still happens,
     * and nothing is told.
     */
    private var listener: RefreshCallback? = null
    private var binding: PerformanceTestBinding2? = null
    private var trainingSessionNaturalKey: String = ""

    fun setListener(listener: RefreshCallback) {
        this.listener = listener
    }

    private fun enableView(view: View) {
        // Alpha 255 is fully opaque; disableView uses 127, about half, so the button looks dimmed
        // while it cannot be clicked.
        view.background.alpha = 255
        view.isClickable = true
    }

    private fun disableView(view: View) {
        view.run {
            background.alpha = 127
            isClickable = false
        }
    }

    /**
     * Each info glyph opens a dialog with that row's explanation text and only an OK button.
     */
    private val hrInfoListener = View.OnClickListener { showInputDialog(R.string.page_running_performance_test_item_heart_rate_info) }
    private val speedInfoListener = View.OnClickListener { showInputDialog(R.string.page_running_performance_test_item_mas_info) }
    private val powerInfoListener = View.OnClickListener { showInputDialog(R.string.page_running_performance_test_item_map_info) }
    private val vo2InfoListener = View.OnClickListener { showInputDialog(R.string.page_performance_test_item_vo2max_info) }

    /**
     * Formats a speed value with the unit for the current display flags. In metric speed mode,
     * 12.34 becomes "12.3" followed by the speed unit. Imperial modes first divide the value by
     * milesToKilometersRaw(1.0). String.format uses the default locale, so the decimal separator
     * may be a comma.
     */
    private fun formatPerformanceValue(value: Float): String {
        return if (isSpeedPace) {
            if (isImperial) {
                (SpeedZoneUtils.formatPaceDefault((value.toDouble() / UnitConverter.conversions.milesToKilometersRaw(1.0)).toFloat() as Float) + getString(R.string.distance_unit_measurement_imperial_mile))
            } else {
                (SpeedZoneUtils.formatPaceDefault(value) + getString(R.string.training_speed_pace_unit))
            }
        } else {
            if (isImperial) {
                (String.format("%.1f" + getString(R.string.training_speedunit_imperial), value.toDouble() / UnitConverter.conversions.milesToKilometersRaw(1.0)))
            } else {
                (String.format("%.1f" + getString(R.string.training_speedunit), value))
            }
        }
    }

    // The heart rate row only counts for maximal tests.
    private fun allChecked(): Boolean {
        // When binding is null, every checkbox is null and the method returns true.
        with(binding) {
            val heartRateCheckBox = this?.firstRow?.getCheckBox()
            val speedCheckBox = this?.thirdRow?.getCheckBox()
            val powerCheckBox = this?.secondRow?.getCheckBox()
            val vo2CheckBox = this?.lastRow?.getCheckBox()

            // In non-maximal tests the heart rate row is hidden and unchecked, so it must not
            // block the result.
            if (isMaximalTest) {
                if (heartRateCheckBox != null && !heartRateCheckBox.isChecked) return false
            }
            if (speedCheckBox != null && !speedCheckBox.isChecked) return false
            if (powerCheckBox != null && !powerCheckBox.isChecked) return false
            if (vo2CheckBox != null && !vo2CheckBox.isChecked) return false

            return true
        }
    }

    private fun showInputDialog(messageResource: Int) {
        (requireActivity() as BaseActivity).let { baseActivity ->
            baseActivity.makeInputDialog(null, messageResource, android.R.string.ok, null, null, null, null)
        }
    }

    /**
     * Disables the save button only when all four checkboxes exist and are unchecked; any checked
     * box enables it. When binding is null, nothing changes.
     */
    private fun updateSaveButtonState() {
        val heartRateCheckBox = binding?.firstRow?.getCheckBox()
        val speedCheckBox = binding?.thirdRow?.getCheckBox()
        val powerCheckBox = binding?.secondRow?.getCheckBox()
        val vo2CheckBox = binding?.lastRow?.getCheckBox()

        // In a non-maximal test the hidden heart rate box is always unchecked, so the other three
        // decide the state.
        if ((heartRateCheckBox != null && heartRateCheckBox.isChecked == false) &&
            (speedCheckBox != null && speedCheckBox.isChecked == false) &&
            (powerCheckBox != null && powerCheckBox.isChecked == false) &&
            (vo2CheckBox != null && vo2CheckBox.isChecked == false)
        ) {
            binding?.saveButton?.let { disableView(it) }
        } else {
            binding?.saveButton?.let { enableView(it) }
        }
    }

    // Values of unchecked rows are sent as 0.
    private suspend fun updateClicked() {
        // When binding is null, isChecked == false compares null with false, so the new values are
        // sent unchanged rather than as zeros.
        with(binding) {
            viewModel.updatePhysicalInformation(
                if (this?.firstRow?.getCheckBox()?.isChecked == false) 0 else maxHeartRate,
                if (this?.thirdRow?.getCheckBox()?.isChecked == false) 0.0f else maxAerobicSpeed,
                if (this?.secondRow?.getCheckBox()?.isChecked == false) 0 else maxAerobicPower,
                if (this?.lastRow?.getCheckBox()?.isChecked == false) 0 else vo2Max,
            )
            // Runs only after the suspend update has returned, so the listener sees the data
            // already stored.
            listener?.invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The factory is used only when the activity has no RunningTestUpdateDataViewModel yet;
        // later attaches reuse the existing instance.
        val viewModelFactory = KotlinUtils.ViewModelFactory {
            RunningTestUpdateDataViewModel(
                userPhysicalInformationRepository,
                UserDataRepository.getInstance().sleepDataStoreInstance,
                mUserSync,
            )
        }

        // Scoping to the activity shares one view model with anything else in the same activity
        // and keeps it across view recreation.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory,
            ).get(RunningTestUpdateDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.run {
            // A missing key gives an empty session key; the numeric values fall back to 1 or 1.0F,
            // so a bundle without the heart rate key shows "1" with the bpm unit.
            trainingSessionNaturalKey = getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", "")
            maxHeartRate = getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", 1)
            maxAerobicSpeed = getFloat("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", 1.0F)
            maxAerobicPower = getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", 1)
            vo2Max = getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 1)
            // These flags must be read before inflating, because the maximal-test flag decides
            // whether the heart rate row is shown. The pace and imperial flags drive
            // formatPerformanceValue.
            isMaximalTest = getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", false)
            isSpeedPace = getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE", false)
            isImperial = getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", false)
        }

        binding =
            PerformanceTestBinding2.inflate(inflater, container, false).also {
                // Unchecking the hidden heart rate row makes updateClicked send 0 for heart rate
                // in non-maximal tests.
                if (!isMaximalTest) {
                    it.firstRow.getCheckBox().isChecked = false
                    it.firstRow.visibility = View.GONE

                    it.firstDivider.visibility = View.GONE
                }

                it.firstRow.setHeading(getString(R.string.sleep_data_type_heart_rate))
                it.thirdRow.setHeading(getString(R.string.training_mas))
                it.secondRow.setHeading(getString(R.string.training_details_map))
                it.lastRow.setHeading(getString(R.string.button_export_csv_vo2max))

                it.firstRow.setInfoGlyphClickListener(hrInfoListener)
                it.thirdRow.setInfoGlyphClickListener(speedInfoListener)
                it.secondRow.setInfoGlyphClickListener(powerInfoListener)
                it.lastRow.setInfoGlyphClickListener(vo2InfoListener)
                it.firstRow.setNewValue(maxHeartRate.toString() + getString(R.string.training_bpmunit))
                it.thirdRow.setNewValue(formatPerformanceValue(maxAerobicSpeed))
                it.secondRow.setNewValue(maxAerobicPower.toString() + getString(R.string.training_power_unit_symbol))
                it.lastRow.setNewValue(vo2Max.toString())
                // Leaves the screen without saving by finishing the host activity.
                it.runButton.setOnClickListener {
                    activity?.finish()
                }
            }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed; later binding?. calls then do
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer runs on each emission while the view is alive, refreshing the stored values
        // with the same units as the new ones.
        viewModel.getUserPhysicalInformation().observe(viewLifecycleOwner) { userInfo ->
            binding?.firstRow?.setOldValue(userInfo.maximumHeartRate.value.toString() + getString(R.string.training_bpmunit))
            binding?.thirdRow?.setOldValue(formatPerformanceValue((userInfo.maximumAerobicSpeed.value)))
            binding?.secondRow?.setOldValue(userInfo.maximumAerobicPower.value.toString() + getString(R.string.training_power_unit_symbol))
            binding?.lastRow?.setOldValue(userInfo.vo2max.value.toString())
        }

        binding?.saveButton?.setOnClickListener {
            // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
            // destroyed mid-save.
            viewLifecycleOwner.lifecycleScope.launch {
                // allChecked is evaluated before any update, from the checkbox states at the
                // moment of the click.
                viewModel.updateSessionStartTime(trainingSessionNaturalKey, allChecked())
                updateClicked()
            }
        }

        binding?.firstRow?.getCheckBox()?.setOnClickListener { updateSaveButtonState() }
        binding?.thirdRow?.getCheckBox()?.setOnClickListener { updateSaveButtonState() }
        binding?.secondRow?.getCheckBox()?.setOnClickListener { updateSaveButtonState() }
        binding?.lastRow?.getCheckBox()?.setOnClickListener { updateSaveButtonState() }

        // This must run after the save button's listener is set, because setOnClickListener makes
        // a view clickable again and would undo a disabled state.
        updateSaveButtonState()
    }
}
