/*
 * Shows a swimming summary card for a manually set pool length, with pool length, total lap
 * distance and per-unit pace figures in metric or imperial units. bindData stores the pool length
 * and unit choice that the icon's click handler later passes to ManualLengthDialog.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CardSummaryBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.view.dialog.ManualLengthDialog
import fi.velvotro.polarflow.view.dialog.ValueChangeListener
import fi.velvotro.remote.representation.protobuf.Types
import java.util.Locale
import app.units.UnitConverter

class TrainingAnalysisManualLengthSwimmingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout in init; every displayed text is set through it.
     */
    private val binding: CardSummaryBinding
    /**
     * Last values from bindData; until the first call, the dialog receives 0.0 and false.
     */
    private var poolLength: Double = 0.0
    private var imperialUnits: Boolean = false

    init {
        binding = CardSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setValueChangeListener(listener: ValueChangeListener) {
        // The dialog is built on each click, so it reads poolLength and imperialUnits as of the
        // latest bindData call.
        binding.iconImage.setOnClickListener {
            val dialog = ManualLengthDialog(getContext(), listener, poolLength, imperialUnits)
            dialog.show()
        }
    }

    fun bindData(totalLapDistance: Double, poolLength: Double, swimmingTimeTotal: Types.PbDuration,
                 poolTimeMin: Types.PbDuration, imperialUnits: Boolean) {
        this.poolLength = poolLength
        this.imperialUnits = imperialUnits

        binding.badgeText.text = FormatUtils.formatDistance(poolLength, imperialUnits, context)
        // Imperial divides meters by 0.9144, the meters in a yard, so pace is per yard; for
        // example, 100 m becomes about 109.4 yards.
        binding.subtitleText.text = FormatUtils.formatDurationPerUnit(swimmingTimeTotal,
            (if (imperialUnits) totalLapDistance / 0.9144 else totalLapDistance).toFloat())
        binding.footerText.text = FormatUtils.formatDurationPerUnit(poolTimeMin,
            (if (imperialUnits) poolLength / 0.9144 else poolLength).toFloat())

        if (imperialUnits) {
            // Total distance is converted to feet and formatted with no decimals, then the feet
            // unit is appended.
            var feetFormatted = UnitConverter.formatMeters(UnitConverter.toFeet(totalLapDistance), 0)
            feetFormatted += " " + context.getString(R.string.unit_feet)
            binding.valueText.text = feetFormatted
            context.getString(R.string.unit_feet)
            binding.unitText.text = context.getString(R.string.pace_unit_imperial)
            binding.extraText.text = context.getString(R.string.pace_unit_imperial)
        } else {
            // Locale.ROOT keeps the digits and rounding independent of the device locale; for
            // example, 1500.6 gives "1501".
            var meterFormatted = String.format(Locale.ROOT, "%.0f", totalLapDistance)
            meterFormatted += " " + context.getString(R.string.unit_meter)
            binding.valueText.text = meterFormatted
            binding.unitText.text = context.getString(R.string.pace_unit_metric)
            binding.extraText.text = context.getString(R.string.pace_unit_metric)
        }
    }
}
