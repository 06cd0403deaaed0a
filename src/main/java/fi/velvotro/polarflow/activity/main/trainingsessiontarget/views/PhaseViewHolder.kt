/*
 * Binds one training-phase row of a list: it shows the phase name, a goal text, a glyph for the
 * intensity type and a strip of zone cells colored by the phase's intensity limits. bind fills
 * every view from PhaseTargetData and stores the phase id. setClickListeners installs handlers
 * that read that stored id when a click happens, so a recycled holder reports whichever phase it
 * was last bound to. Zone coloring reads a typed color array chosen by intensity type and releases
 * it right after use.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views

import android.content.res.Resources
import android.content.res.TypedArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.util.unit.UnitConverter
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class PhaseViewHolder(phaseItem: View) : RecyclerView.ViewHolder(phaseItem) {
    private val phaseNameView: TextView = phaseItem.findViewById(R.id.phase_name)
    private val goalView: TextView = phaseItem.findViewById(R.id.phase_goal)
    private val intensityZonesLayout: LinearLayout = phaseItem.findViewById(R.id.phase_intensity_zones)
    private val zonesGlyph: PolarGlyphView = phaseItem.findViewById(R.id.phase_zones_glyph)
    private val settingsGlyph: PolarGlyphView = phaseItem.findViewById(R.id.phase_settings_glyph)

    private val resources: Resources = phaseItem.resources

    /**
     * Overwritten on every bind and 0 before the first one. Click handlers read it at click time
     * rather than capturing it, so they stay correct after the holder is reused for another phase.
     */
    private var phaseId: Int = 0

    /**
     * Each step overwrites the views it owns for this phase, which is what lets a recycled holder
     * be rebound without leftovers from the previous row.
     */
    fun bind(phaseData: PhaseTargetData, isImperial: Boolean) {
        phaseNameView.text = phaseData.phaseName
        phaseId = phaseData.phaseId

        setPhaseGoalToView(phaseData, isImperial)
        bindZoneColors(phaseData)
        bindIntensityGlyph(phaseData)
    }

    private fun setPhaseGoalToView(phaseData: PhaseTargetData, isImperial: Boolean) {
        // Zero-padded integer with the given number of digits
        fun Int.format(digits: Int) = "%0${digits}d".format(this)

        // Decimal number with the given number of fraction digits
        fun Double.format(digits: Int) = "%.${digits}f".format(this)

        // Goal types other than duration and distance clear the goal text, so a recycled row does
        // not show the previous phase's goal.
        when (phaseData.phaseGoal.phaseGoalType) {
            PhaseTargetData.PhaseGoalType.DURATION -> {
                val duration = phaseData.phaseGoal as PhaseTargetData.PhaseGoalDuration
                // Example: 1 h 5 min 9 s becomes "01:05:09". Padding only sets a minimum width, so
                // a value above 99 keeps all its digits.
                goalView.text = duration.phaseGoalDuration.hours.format(2) + ":" +
                    duration.phaseGoalDuration.minutes.format(2) + ":" +
                    duration.phaseGoalDuration.seconds.format(2)
            }
            PhaseTargetData.PhaseGoalType.DISTANCE -> {
                val distance = phaseData.phaseGoal as PhaseTargetData.PhaseGoalDistance
                var distVal: Double
                var unit = ""
                if (isImperial) {
                    distVal = UnitConverter.toMiles(distance.meters)
                    unit = BaseApplication.instance.getString(R.string.mile)
                } else {
                    distVal = UnitConverter.toKilometers(distance.meters)
                    unit = BaseApplication.instance.getString(R.string.km)
                }

                // A converted value of 5.0 becomes "5.00", then a space and the unit string.
                // String.format uses the default locale here, so the decimal separator may be a
                // comma.
                goalView.text = distVal.format(2) + " " + unit
            }
            else -> goalView.text = ""
        }
    }

    /**
     * Cells are walked in child order, and the child at index zone stands for zone number zone +
     * 1. That cell gets array color zone only when zone + 1 lies inside
     * intensityLimitLower..intensityLimitHigher inclusive; every other cell gets the gray default.
     * Example: limits 2..4 with five cells color indices 1 to 3 and gray out indices 0 and 4.
     * getColor also falls back to gray if the array has fewer entries than there are cells.
     */
    private fun applyZoneColors(phaseIntensity: PhaseTargetData.PhaseIntensity, colors: TypedArray) {
        val defaultColor = ContextCompat.getColor(BaseApplication.instance, R.color.generic_gray_background)
        var zone = 0
        intensityZonesLayout.children.forEach {
            it.setBackgroundColor(
                if (phaseIntensity.intensityLimitLower > zone + 1 || zone + 1 > phaseIntensity.intensityLimitHigher) {
                    defaultColor
                } else {
                    colors.getColor(zone, defaultColor)
                })
            zone++
        }
    }

    /**
     * Visibility is set in every branch because the holder is reused, and a FREE phase must hide a
     * glyph shown for an earlier row.
     */
    private fun bindIntensityGlyph(phaseData: PhaseTargetData) {
        when (phaseData.phaseIntensity.phaseIntensityType) {
            PhaseTargetData.PhaseIntensityType.FREE -> {
                zonesGlyph.visibility = View.GONE
            }
            PhaseTargetData.PhaseIntensityType.HEART_RATE -> {
                zonesGlyph.visibility = View.VISIBLE
                zonesGlyph.setGlyph(BaseApplication.instance.getString(R.string.glyph_heartrate))
                zonesGlyph.setGlyphTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.brand_red))
            }
            PhaseTargetData.PhaseIntensityType.SPEED -> {
                zonesGlyph.visibility = View.VISIBLE
                zonesGlyph.setGlyph(BaseApplication.instance.getString(R.string.glyph_speed))
                zonesGlyph.setGlyphTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.speed_zone4))
            }
            PhaseTargetData.PhaseIntensityType.POWER -> {
                zonesGlyph.visibility = View.VISIBLE
                zonesGlyph.setGlyph(BaseApplication.instance.getString(R.string.glyph_power))
                zonesGlyph.setGlyphTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.power_zone4))
            }
        }
    }

    /**
     * The TypedArray is recycled only after applyZoneColors has finished reading from it, and it
     * must not be used after that. An intensity type matching no branch leaves the cells with the
     * colors from the previous bind.
     */
    private fun bindZoneColors(phaseData: PhaseTargetData) {
        when (phaseData.phaseIntensity.phaseIntensityType) {
            PhaseTargetData.PhaseIntensityType.FREE -> {
                val colors = resources.obtainTypedArray(R.array.colors_free_zones)
                applyZoneColors(phaseData.phaseIntensity, colors)
                colors.recycle()
            }
            PhaseTargetData.PhaseIntensityType.HEART_RATE -> {
                val colors = resources.obtainTypedArray(R.array.colors_heart_rate_zones)
                applyZoneColors(phaseData.phaseIntensity, colors)
                colors.recycle()
            }
            PhaseTargetData.PhaseIntensityType.SPEED -> {
                val colors = resources.obtainTypedArray(R.array.colors_speed_zones)
                applyZoneColors(phaseData.phaseIntensity, colors)
                colors.recycle()
            }
            PhaseTargetData.PhaseIntensityType.POWER -> {
                val colors = resources.obtainTypedArray(R.array.colors_power_zones)
                applyZoneColors(phaseData.phaseIntensity, colors)
                colors.recycle()
            }
            else -> {
            } // No action
        }
    }

    /**
     * Both the settings glyph and the zone strip report the same PHASE item type with the current
     * phaseId. Calling this again replaces the earlier listeners.
     */
    fun setClickListeners(clickListenerPhaseSettings: TargetPhasesRecyclerAdapter.PhaseClickListener) {
        settingsGlyph.setOnClickListener {
            clickListenerPhaseSettings.onPhaseClick(TargetPhasesRecyclerAdapter.RecyclerViewItemType.PHASE, phaseId)
        }

        intensityZonesLayout.setOnClickListener {
            clickListenerPhaseSettings.onPhaseClick(TargetPhasesRecyclerAdapter.RecyclerViewItemType.PHASE, phaseId)
        }
    }
}
