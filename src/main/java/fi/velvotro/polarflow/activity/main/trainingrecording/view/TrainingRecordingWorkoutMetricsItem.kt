/*
 * Builds a vertical LinearLayout for one workout metric: a small single-line info label above a
 * larger value text, optionally followed by a 1 px separator. The constructor first loads
 * dimensions and colours, then reads the styled attributes (info text, value text, separator flag
 * and view type), and then adds the children in a fixed top-to-bottom order. infoText and
 * valueText are lateinit and assigned only during init, so the public setters are usable once
 * construction finishes. For HR and SPEED items, setTextColourByZone colours the value text from
 * zone colour lists built with TrainingRecordingUtils.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import app.styleables.StyleableAttributes

class TrainingRecordingWorkoutMetricsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var infoText: TextView
    private lateinit var valueText: TextView
    private val textAppearance: Int
    private val sideMargin: Int
    private val infoTopMargin: Int
    private val separatorDrawable: Drawable?
    private val valueTextSize: Float
    private val infoTextSize: Float
    private val infoTextColor: Int
    private val defaultZoneColor: Int
    private val heartRateZoneColors: ArrayList<Int>
    private val speedZoneColors: ArrayList<Int>
    private val itemViewType: ItemViewType

    init {
        textAppearance = R.style.WorkoutMetricsSmallPlaceholderTextStyle
        sideMargin = resources.getDimensionPixelSize(R.dimen.trainingRecordingWorkoutMetricsSideMargins)
        infoTopMargin = resources.getDimensionPixelSize(R.dimen.trainingRecordingWorkoutMetricsInfoTopMargin)
        // The separator is a colour resource loaded as a drawable so it can be used as the
        // separator view's background.
        separatorDrawable = ContextCompat.getDrawable(context, R.color.fitnessHomeWorkoutMetricsSeparatorColor)
        valueTextSize = resources.getDimension(R.dimen.trainingRecordingWorkoutMetricsValueTextSize)
        infoTextSize = resources.getDimension(R.dimen.trainingRecordingWorkoutMetricsInfoTextSize)
        infoTextColor = ContextCompat.getColor(context, R.color.fitnessHomeWorkoutMetricsInfoTextColor)
        // This is kept as a resource id, like the zone list entries, because getZoneColor returns
        // ids that setTextColourByZone resolves.
        defaultZoneColor = R.color.fitnessHomeWorkoutMetricsValueTextColor
        // Index 0 and index 6 of each seven-entry list are replaced with the value text colour and
        // the zone-5 (or colour-5) colour, so zone values 0 and 6 still get meaningful colours.
        heartRateZoneColors = TrainingRecordingUtils.createHeartRateZoneColors(R.color.fitnessHomeWorkoutMetricsValueTextColor, R.color.trainingRecordingWorkoutMetricsZone5Color)
        speedZoneColors = TrainingRecordingUtils.createSpeedZoneColors(R.color.fitnessHomeWorkoutMetricsValueTextColor, R.color.trainingRecordingWorkoutMetricsColor5)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.trainingRecordingWorkoutMetricsItem, defStyleAttr, 0)
        val infoStr = typedArray.getString(R.styleable.trainingRecordingWorkoutMetricsItem_trainingRecordingWorkoutMetricsItemInfoText)
        val valueStr = typedArray.getString(R.styleable.trainingRecordingWorkoutMetricsItem_trainingRecordingWorkoutMetricsItemValueText)
        val showSeparator = typedArray.getBoolean(R.styleable.trainingRecordingWorkoutMetricsItem_trainingRecordingWorkoutMetricsItemShowSeparator, true)
        // When the attribute is missing, the item defaults to HR (0).
        val typeValue = typedArray.getInteger(R.styleable.trainingRecordingWorkoutMetricsItem_trainingRecordingWorkoutMetricsItemViewType, ItemViewType.HR.value)
        // The integer is used as an ordinal. Any value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException while the view is being inflated.
        itemViewType = ItemViewType.values()[typeValue]
        // All attributes are read before recycle, because the TypedArray must not be used
        // afterwards.
        typedArray.recycle()
        // The order of these calls sets the vertical order of the children: label, then value,
        // then separator.
        applyLayoutDefaults()
        addInfoText(infoStr)
        addValueText(valueStr)
        if (showSeparator) {
            addSeparator()
        }
    }

    private fun addSeparator() {
        val separator = View(context)
        // The separator spans the full width and is exactly 1 pixel high.
        separator.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1)
        separator.background = separatorDrawable
        addView(separator)
    }

    private fun addInfoText(info: String?) {
        // The text size and colour set below override whatever the style supplies.
        infoText = TextView(ContextThemeWrapper(context, textAppearance), null, textAppearance)
        infoText.text = info
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(0, infoTopMargin, 0, 0)
        params.gravity = Gravity.CENTER
        infoText.layoutParams = params
        // Long labels stay on one line and are ellipsized at the end instead of pushing the value
        // down.
        infoText.maxLines = 1
        infoText.ellipsize = TextUtils.TruncateAt.END
        infoText.setTextColor(infoTextColor)
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize)
        addView(infoText)
    }

    private fun addValueText(value: String?) {
        valueText = TextView(ContextThemeWrapper(context, textAppearance), null, textAppearance)
        valueText.text = value
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        valueText.layoutParams = params
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize)
        addView(valueText)
    }

    // Only heart rate and speed items are coloured by zone; other items use the default colour
    @ColorRes
    private fun getZoneColor(zone: Zone): Int {
        return when (itemViewType) {
            // zone.value indexes the seven-entry list directly, so a value outside 0 to 6 would
            // throw IndexOutOfBoundsException.
            ItemViewType.HR -> heartRateZoneColors[zone.value]
            ItemViewType.SPEED -> speedZoneColors[zone.value]
            else -> defaultZoneColor
        }
    }

    private fun applyLayoutDefaults() {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(sideMargin, 0, sideMargin, 0)
        layoutParams = params
        orientation = VERTICAL
        setPadding(sideMargin, 0, sideMargin, 0)
        setBackgroundResource(R.drawable.background_workout_metrics_item_view)
    }

    fun setInfoText(text: String?) {
        infoText.text = text
    }

    fun setTextColourByZone(zone: Zone) {
        // getZoneColor returns a resource id, which is resolved to a colour here through the
        // view's context.
        valueText.setTextColor(ContextCompat.getColor(context, getZoneColor(zone)))
    }

    fun setValueText(text: String?) {
        valueText.text = text
    }

    /**
     * Each value equals the constant's ordinal, which the values()[typeValue] lookup in init
     * relies on. Reordering the constants changes how the integers in the styled attribute are
     * read.
     */
    private enum class ItemViewType(val value: Int) {
        HR(0),
        SPEED(1),
        CALORIES(2),
        DISTANCE(3),
        DURATION(4),
        TEMPERATURE(5)
    }
}
