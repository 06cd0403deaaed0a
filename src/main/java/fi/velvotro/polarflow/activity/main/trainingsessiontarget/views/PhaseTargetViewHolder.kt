/*
 * Fills one row of a phase list with the phase name, a goal text, a strip of colored intensity
 * cells and a glyph for the intensity kind, and passes taps on the row to a listener. Each call to
 * bind overwrites these views and stores the phase id. The click handlers set through
 * setClickListener read that id when a tap happens, so they report whichever phase was bound last.
 * The goal text is chosen by the goal type, and the glyph and the cell colors are chosen by the
 * intensity type. Each intensity type has its own color array resource, and each cell is colored
 * by its zone number.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views

import android.content.res.Resources
import android.content.res.TypedArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.use
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.units.UnitConverter
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.PhaseClickListener
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalDistance
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalDuration
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensity
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import androidx.core.content.ContextCompat

class PhaseTargetViewHolder(private val phaseItem: View) : RecyclerView.ViewHolder(phaseItem) {
    private val phaseNameView: TextView = phaseItem.findViewById(R.id.item_phase_data_name)
    private val goalTextView: TextView = phaseItem.findViewById(R.id.item_phase_data_goal)
    private val intensityContainer: LinearLayout = phaseItem.findViewById(R.id.item_phase_data_colors)
    private val intensityGlyphView: PolarGlyphView = phaseItem.findViewById(R.id.item_phase_data_intensity_glyph)
    private val settingsButton: PolarGlyphView = phaseItem.findViewById(R.id.item_phase_data_settings)
    private val resources: Resources = phaseItem.resources
    /**
     * Holds the id from the last bind. It is 0 until bind runs, so a tap before any bind reports
     * 0.
     */
    private var phaseId = 0

    fun bind(
        phaseData: PhaseTargetData,
        shortFormat: Boolean,
    ) {
        phaseNameView.text = phaseData.phaseName
        // The click handlers are set only once, so they read this field at tap time to report the
        // phase that is shown now.
        this.phaseId = phaseData.phaseId

        bindPhaseGoal(phaseData, shortFormat)
        bindIntensityColors(phaseData)
        bindIntensityGlyph(phaseData)
    }

    /**
     * Both the settings button and the color strip make the same onItemClick call with PHASE and
     * the stored id, so the listener cannot tell which of the two was tapped.
     */
    fun setClickListener(clickListenerPhaseSettings: PhaseClickListener) {
        settingsButton.setOnClickListener {
            onSettingsClick(clickListenerPhaseSettings, this, it)
        }

        intensityContainer.setOnClickListener {
            onContainerClick(clickListenerPhaseSettings, this, it)
        }
    }

    private fun onSettingsClick(
        clickListener: PhaseClickListener,
        viewHolder: PhaseTargetViewHolder,
        view: View,
    ) {
        clickListener.onItemClick(RecyclerViewItemType.PHASE, viewHolder.phaseId)
    }

    private fun onContainerClick(
        clickListener: PhaseClickListener,
        viewHolder: PhaseTargetViewHolder,
        view: View,
    ) {
        clickListener.onItemClick(RecyclerViewItemType.PHASE, viewHolder.phaseId)
    }

    private fun bindIntensityGlyph(phaseData: PhaseTargetData) {
        // Free intensity hides the glyph. Each zone type shows its own glyph string and color, so
        // a recycled row never keeps the glyph of its previous phase.
        when (phaseData.phaseIntensity.phaseIntensityType) {
            PhaseIntensityType.PHASE_INTENSITY_FREE -> {
                intensityGlyphView.visibility = View.GONE
            }

            PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE -> {
                intensityGlyphView.visibility = View.VISIBLE
                intensityGlyphView.glyph = BaseApplication.context.getString(R.string.CPSG90363_heart)
                intensityGlyphView.setGlyphTextColor(ContextCompat.getColor(BaseApplication.context, R.color.red))
            }

            PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                intensityGlyphView.visibility = View.VISIBLE
                intensityGlyphView.glyph = BaseApplication.context.getString(R.string.CPSG90555_speed)
                intensityGlyphView.setGlyphTextColor(ContextCompat.getColor(BaseApplication.context, R.color.blue))
            }

            PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                intensityGlyphView.visibility = View.VISIBLE
                intensityGlyphView.glyph = BaseApplication.context.getString(R.string.CPSG90362_power)
                intensityGlyphView.setGlyphTextColor(ContextCompat.getColor(BaseApplication.context, R.color.running_pace_purple))
            }
        }
    }

    private fun bindIntensityColors(phaseData: PhaseTargetData) {
        // Only the color array resource depends on the intensity type. The per-cell logic is
        // shared in applyIntensityColors.
        when (phaseData.phaseIntensity.phaseIntensityType) {
            PhaseIntensityType.PHASE_INTENSITY_FREE -> {
                // use recycles the TypedArray when the block ends, so it must not be read after
                // applyIntensityColors returns.
                resources.obtainTypedArray(R.array.phase_colors_free).use { typedArray ->
                    applyIntensityColors(phaseData.phaseIntensity, typedArray)
                }
            }

            PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE -> {
                resources.obtainTypedArray(R.array.phase_colors_heart_rate_zone).use { typedArray ->
                    applyIntensityColors(phaseData.phaseIntensity, typedArray)
                }
            }

            PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                resources.obtainTypedArray(R.array.phase_colors_speed_zone).use { typedArray ->
                    applyIntensityColors(phaseData.phaseIntensity, typedArray)
                }
            }

            PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                resources.obtainTypedArray(R.array.phase_colors_power_zone).use { typedArray ->
                    applyIntensityColors(phaseData.phaseIntensity, typedArray)
                }
            }
        }
    }

    private fun bindPhaseGoal(
        phaseData: PhaseTargetData,
        shortFormat: Boolean,
    ) {
        when (phaseData.phaseGoal.phaseGoalType) {
            PhaseGoalType.PHASE_GOAL_DURATION -> {
                // The cast relies on the goal type matching the goal's subclass. If they do not
                // match, it throws ClassCastException.
                val goal = phaseData.phaseGoal as PhaseGoalDuration
                // Each part is zero-padded to at least two digits. For example, 1 h 5 min 0 s
                // gives "01:05:00", while 100 hours prints as "100".
                val durationText: String =
                    formatTimeUnit(goal.phaseGoalDuration.hours, 2) +
                        ":" + formatTimeUnit(goal.phaseGoalDuration.minutes, 2) +
                        ":" + formatTimeUnit(goal.phaseGoalDuration.seconds, 2)
                goalTextView.text = durationText
            }

            PhaseGoalType.PHASE_GOAL_DISTANCE -> {
                val goal = phaseData.phaseGoal as PhaseGoalDistance
                val conversions = UnitConverter.conversions
                val formattedDistance: Double
                val unitString: String
                // shortFormat selects yards. Otherwise the meters value goes through
                // floorMetersToFive before formatting.
                if (shortFormat) {
                    formattedDistance = conversions.toYardsRounded(goal.meters)
                    unitString = BaseApplication.context.getString(R.string.unit_yards_short)
                } else {
                    formattedDistance = conversions.floorMetersToFive(goal.meters.toDouble()).toDouble()
                    unitString = BaseApplication.context.getString(R.string.unit_meters_short)
                }

                // The distance always shows two decimals, so 400.0 gives "400.00" followed by a
                // space and the unit string. The decimal separator follows the default locale.
                goalTextView.text = formatDecimal(formattedDistance, 2) + " " + unitString
            }
        }
    }

    private fun applyIntensityColors(
        phaseIntensity: PhaseIntensity,
        typedArray: TypedArray,
    ) {
        val context = phaseItem.context

        // Used both for cells outside the zone range and as the fallback when the array gives no
        // color at an index.
        val defaultColor = ResourceUtils.resolveThemeAttribute(context, R.attr.backgroundContentColor)

        // Zones are numbered from 1; children outside the phase's intensity limits keep the default color
        intensityContainer.children.forEachIndexed { index, child ->
            val colorToUse =
                if (index + 1 in phaseIntensity.intensityLimitLower..phaseIntensity.intensityLimitHigher) {
                    // For example, with limits 2..4 and five cells, indexes 1, 2 and 3 take array
                    // colors 1, 2 and 3, while indexes 0 and 4 get the default color.
                    typedArray.getColor(index, defaultColor)
                } else {
                    defaultColor
                }
            // Every cell is set on each bind, so a recycled row keeps no colors from its previous
            // phase.
            child.setBackgroundColor(colorToUse)
        }
    }

    private fun formatTimeUnit(
        timeUnit: Int,
        n: Int,
    ): String {
        // With n = 2 the pattern becomes "%02d".
        return String.format("%0" + n + "d", timeUnit)
    }

    private fun formatDecimal(
        decimal: Double,
        n: Int,
    ): String {
        // With n = 2 the pattern becomes "%.2f", which uses the default locale's decimal
        // separator.
        return String.format("%." + n + "f", decimal)
    }
}
