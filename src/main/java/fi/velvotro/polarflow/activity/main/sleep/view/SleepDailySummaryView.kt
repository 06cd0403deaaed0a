/*
 * Shows a night's sleep totals in four rows: first for deep sleep, second for interruptions or
 * wake, third for light sleep or total sleep time, and fourth for REM. Whether heart-rate sleep
 * stages are available decides which rows are visible and what the third row means. Row taps go
 * out to a SleepSectorComponent only while the view is selectable and has data. setSectorSelection
 * toggles the highlighted row under the same gating.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.SectionRowsBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepSectorComponent
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.FormatUtils

class SleepDailySummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Copied from allHrSupported on the last setData; it decides between separate stage rows and a
     * single total-sleep row.
     */
    private var hasSecondaryValues = false
    private val binding: SectionRowsBinding
    private var sectorListener: SleepSectorComponent? = null
    private var hasData = false
    /**
     * Turning selection off removes any highlight, but selectedSector itself is kept.
     */
    var selectable = false
        set(selectable) {
            field = selectable
            if (!selectable) {
                clearSectorBackgrounds()
            }
        }
    /**
     * NONE means no row is highlighted.
     */
    private var selectedSector = SleepSector.NONE

    init {
        val inflater = LayoutInflater.from(context)
        binding = SectionRowsBinding.inflate(inflater, this, true)
        // Taps only report the sector outward; the highlight changes only when setSectorSelection
        // is called.
        binding.firstRow.setOnClickListener { notifySectorSelected(SleepSector.DEEP) }
        binding.fourthRow.setOnClickListener { notifySectorSelected(SleepSector.REM) }
        // The third row's sector is chosen at tap time: LIGHT with stage data, SLEEP without.
        binding.thirdRow.setOnClickListener { notifySectorSelected(if (hasSecondaryValues) SleepSector.LIGHT else SleepSector.SLEEP) }
        binding.secondRow.setOnClickListener { notifySectorSelected(SleepSector.INTERRUPTION) }
        clearSectorBackgrounds()
        // Every row shows a zero duration until setData runs.
        binding.secondValue.text = FormatUtils.formatDurationHm(0, context)
        binding.thirdValue.text = FormatUtils.formatDurationHm(0, context)
        binding.fourthValue.text = FormatUtils.formatDurationHm(0, context)
        binding.firstValue.text = FormatUtils.formatDurationHm(0, context)
    }

    private fun clearSectorBackgrounds() {
        binding.firstRow.background = null
        binding.fourthRow.background = null
        binding.thirdRow.background = null
        binding.secondRow.background = null
    }

    private fun notifySectorSelected(sector: SleepSector) {
        if (selectable && hasData) {
            sectorListener?.injectSleepSector(sector)
        }
    }

    /**
     * Picks the personal or the standard wording and shows the first and fourth rows only with
     * stage data. Without stage data, the third row becomes a total-sleep row tinted with the
     * non-sleep colour instead of the light-sleep colour.
     */
    private fun setHeaders(isPersonalized: Boolean) {
        if (isPersonalized) {
            binding.firstLabel.setText(R.string.sleep_sector_label_personal_deep_sleep)
            binding.fourthLabel.setText(R.string.sleep_sector_label_personal_rem_sleep)
            binding.secondLabel.setText(R.string.sleep_sector_label_personal_interruptions)
            if (hasSecondaryValues) {
                binding.firstRow.visibility = View.VISIBLE
                binding.fourthRow.visibility = View.VISIBLE
                binding.thirdLabel.text = resources.getString(R.string.sleep_sector_label_personal_light_sleep)
                binding.thirdValue.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sleep_stage_color_res))
            } else {
                binding.firstRow.visibility = View.GONE
                binding.fourthRow.visibility = View.GONE
                binding.thirdLabel.text = resources.getString(R.string.sleep_sector_label_personal_sleep_time)
                binding.thirdValue.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sleep_stage_color_non_sleep))
            }
        } else {
            binding.firstLabel.setText(R.string.core_measurement_sleep_phase_deep)
            binding.fourthLabel.setText(R.string.core_measurement_sleep_phase_rem)
            binding.secondLabel.setText(R.string.core_measurement_sleep_phase_wake)
            if (hasSecondaryValues) {
                binding.firstRow.visibility = View.VISIBLE
                binding.fourthRow.visibility = View.VISIBLE
                binding.thirdLabel.text = resources.getString(R.string.core_measurement_sleep_phase_light)
                binding.thirdValue.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sleep_stage_color_res))
            } else {
                binding.firstRow.visibility = View.GONE
                binding.fourthRow.visibility = View.GONE
                binding.thirdLabel.text = resources.getString(R.string.core_measurement_sleep_non_sleep)
                binding.thirdValue.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sleep_stage_color_non_sleep))
            }
        }
    }

    fun setData(sleepData: SleepTotals, isPersonalized: Boolean = false) {
        hasData = sleepData.hasData
        hasSecondaryValues = sleepData.allHrSupported

        // Headers run first so that visibility and the third row's meaning match the values
        // written next. Without stage data, the first and fourth values keep their earlier text in
        // hidden rows.
        setHeaders(isPersonalized)
        binding.secondValue.text = FormatUtils.formatDurationHm(sleepData.interruptions.toInt(), context)
        if (hasSecondaryValues) {
            binding.fourthValue.text = FormatUtils.formatDurationHm(sleepData.remSleep.toInt(), context)
            binding.thirdValue.text = FormatUtils.formatDurationHm(sleepData.lightSleep.toInt(), context)
            binding.firstValue.text = FormatUtils.formatDurationHm(sleepData.deepSleep.toInt(), context)
        } else {
            binding.thirdValue.text = FormatUtils.formatDurationHm(sleepData.timeSlept.toInt(), context)
        }
    }

    fun setSectorSelectedListener(listener: SleepSectorComponent) {
        sectorListener = listener
    }

    /**
     * Selecting the current sector again clears it, so DEEP followed by DEEP leaves NONE. Calls
     * are ignored while the view is not selectable. Without data the selection still toggles and
     * old highlights are cleared, but no row is highlighted.
     */
    fun setSectorSelection(selection: SleepSector) {
        Logger.verbose(
            TAG,
            "setSelection called, selection: $selection selectedSector: $selectedSector isSelectable: $selectable hasData: $hasData"
        )

        if (!selectable) {
            return
        }

        selectedSector = if (selectedSector == selection) SleepSector.NONE else selection
        clearSectorBackgrounds()

        if (hasData) {
            when (selectedSector) {
                SleepSector.DEEP -> binding.firstRow.setBackgroundResource(R.drawable.summary_clickable_shape)
                SleepSector.REM -> binding.fourthRow.setBackgroundResource(R.drawable.summary_clickable_shape)
                // LIGHT and SLEEP share the third row, matching the tap mapping in init.
                SleepSector.LIGHT, SleepSector.SLEEP -> binding.thirdRow.setBackgroundResource(R.drawable.summary_clickable_shape)
                SleepSector.INTERRUPTION -> binding.secondRow.setBackgroundResource(R.drawable.summary_clickable_shape)
                SleepSector.NONE -> Logger.verbose(TAG, "NONE Selected")
            }
        }
    }

    companion object {

        private const val TAG = "SleepDailySummaryView"
    }
}
