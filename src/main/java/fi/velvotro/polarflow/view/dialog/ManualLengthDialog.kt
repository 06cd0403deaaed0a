/*
 * Lets the user pick a pool length on one wheel and a unit on a second wheel of meters or yards.
 * The length wheel lists three fixed entries first, then whole meters 17 to 100. Each entry is a
 * triple of number, label and unit flag. The fixed entries carry their own flag, while the meter
 * entries have null and take the unit from the second wheel. On confirm the number is converted to
 * meters when yards apply and passed to the listener with the unit flag.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.FormatUtils
import app.utils.RoundingUtils

class ManualLengthDialog(
    context: Context,
    private val listener: ValueChangeListener,
    private val initialValue: Double,
    private val initialUseYards: Boolean
) : BaseDialog(context) {

    private val valueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal -> onPickerChanged(picker, oldVal, newVal) }
    private val yardOptions = buildYardOptions()
    private val meterOptions = buildMeterOptions()
    private val allOptions = yardOptions + meterOptions

    override fun setupContent() {
        binding.firstLabel.visibility = View.GONE
        binding.secondLabel.visibility = View.GONE
        binding.firstText.text = " "
        binding.secondText.text = " "

        binding.valuePicker.wrapSelectorWheel = false
        binding.valuePicker.minValue = 0
        binding.valuePicker.maxValue = allOptions.size - 1
        binding.valuePicker.displayedValues = allOptions.map { it.second }.toTypedArray()
        binding.valuePicker.setOnValueChangedListener(valueChangeListener)
        binding.valuePicker.value = findInitialIndex()

        val unitOptions = arrayOf(context.getString(R.string.popup_units_settings_meters), context.getString(R.string.popup_units_settings_yards))
        binding.unitPicker.wrapSelectorWheel = false
        binding.unitPicker.minValue = 0
        binding.unitPicker.maxValue = unitOptions.size - 1
        binding.unitPicker.displayedValues = unitOptions
        binding.unitPicker.value = if (initialUseYards) 1 else 0
        // Enabled only when the selected index is 3 or more, past the fixed entries, because those
        // entries set the unit themselves; onPickerChanged keeps this in step as the wheel moves.
        binding.unitPicker.isEnabled = yardOptions.size <= binding.valuePicker.value
    }

    private fun findInitialIndex(): Int {
        var i = 0
        // For yards the stored meters are converted back, e.g. 22.86 / 0.9144 = 25, which then
        // matches the 25-yard entry at index 2; a value that matches nothing falls back to index
        // 0.
        val value: Double = if (initialUseYards) RoundingUtils.round(initialValue / 0.9144).toDouble() else initialValue
        allOptions.forEach { (first, _, third) ->
            if (i < yardOptions.size) {
                if (first == value && third == initialUseYards) {
                    return i
                }
            } else {
                if (first == value) {
                    return i
                }
            }
            i++
        }
        return 0
    }

    override fun confirm() {
        val selectedIndex = binding.valuePicker.value
        // Example: index 2 gives yards and 25 × 0.9144 = 22.86; a meter entry with the unit wheel
        // on 1 is also treated as yards and scaled the same way.
        val useYards = allOptions[selectedIndex].third ?: (binding.unitPicker.value == 1)
        val value = allOptions[selectedIndex].first * if (useYards) 0.9144 else 1.0
        listener.onValueChanged(value, useYards)
    }

    private fun buildYardOptions(): MutableList<Triple<Double, String, Boolean>> = mutableListOf<Triple<Double, String, Boolean>>().apply {
        add(Triple(25.0, FormatUtils.formatDistance(25.0, false, context), false))
        add(Triple(50.0, FormatUtils.formatDistance(50.0, false, context), false))
        add(Triple(25.0, "${FormatUtils.formatDistance(23.0, true, context)} (${FormatUtils.formatDistance(23.0, false, context)})", true))
    }

    private fun buildMeterOptions() = (17..100).map {
        if (it < 10)
            Triple(it.toDouble(), " $it", null)
        else
            Triple(it.toDouble(), it.toString(), null)
    }.toMutableList()

    private fun onPickerChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        binding.unitPicker.isEnabled = yardOptions.size <= newVal
    }
}
