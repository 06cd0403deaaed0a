/*
 * Shows a table of hill segments from a training session, one row per hill with number, duration,
 * distance, climb or drop and speed or pace, under a header with an all/up/down segmented
 * selector. A caller first sets durationUtils and then calls setHills. setHills stores the unit
 * settings, filters the hills by the chosen type, grows the cached row views as needed, binds them
 * through bindRows and bindRow, and updates the header. Row views are kept in rows and reused
 * across calls, and surplus ones are hidden rather than removed. The selector's listener is
 * attached separately through setSelectorListener.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.trainingsession.DownHill
import fi.velvotro.polarflow.models.trainingsession.Hill
import fi.velvotro.polarflow.models.trainingsession.UpHill
import fi.velvotro.polarflow.util.DateUtils2
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelper.MapSampleDataType
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import app.units.UnitConverter

class TrainingAnalysisHillSplitterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ComponentTrainingLinearLayout(context, attrs, defStyle) {

    /**
     * Must be assigned before setHills, since bindRow calls formatMillis on it for every row;
     * reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var durationUtils: DurationFormatter

    /**
     * Formatting settings from the last setHills call; bindRow passes them to the distance and
     * speed formatters, so they must be stored before rows are bound.
     */
    private var referenceTime: Long = 0L
    private var imperialUnits: Boolean = false
    private var speedImperial: Boolean = false

    /**
     * Theme colors resolved once at construction; bindRows alternates them by row position to
     * stripe the table.
     */
    private val normalRowColor: Int = ResourceUtils.resolveThemeAttribute(context, R.attr.listItemBackground)
    private val alternateRowColor: Int = ResourceUtils.resolveThemeAttribute(context, R.attr.listItemBackgroundAlt)

    /**
     * Header views looked up once in init; the shown code later changes only the selector and the
     * inclination glyph.
     */
    data class HeaderViewHolder(
        val selector: SegmentedSelector,
        val durationIcon: PolarGlyphView,
        val distanceIcon: PolarGlyphView,
        val inclinationIcon: PolarGlyphView,
        val speedIcon: PolarGlyphView
    )

    /**
     * References to one inflated row's child views, so binding avoids repeated findViewById
     * lookups.
     */
    data class RowViewHolder(
        val rootView: View,
        val inclinationContainer: LinearLayout,
        val inclinationIcon: PolarGlyphView,
        val numberTextView: TextView,
        val durationTextView: TextView,
        val distanceTextView: TextView,
        val inclinationTextView: TextView,
        val speedTextView: TextView
    )

    private val header: HeaderViewHolder
    /**
     * Cache of inflated row views, in the order they were added to this layout after the header;
     * nothing here removes entries, so it only grows.
     */
    private val rows = ArrayList<RowViewHolder>()
    /**
     * Last selected type, stored by setHills; HILLS_ALL until then.
     */
    private var sampleDataType: MapSampleDataType = MapSampleDataType.HILLS_ALL

    init {
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.training_analysis_hill_splitter_container, this, false)

        val selector = headerView.findViewById<SegmentedSelector>(R.id.segmented_selector)
        // Three labels for all, up and down hills, with index 0 selected initially.
        selector.setThreeItemsByIndex(
            context.getString(R.string.hills_all),
            context.getString(R.string.hills_up),
            context.getString(R.string.hills_down),
            0
        )
        // Hidden until setHeader makes it visible on the first setHills call.
        selector.visibility = View.GONE

        val columnHeader = headerView.findViewById<View>(R.id.hill_splitter_column_header)
        header = HeaderViewHolder(
            selector = selector,
            durationIcon = columnHeader.findViewById(R.id.hill_splitter_column_duration),
            distanceIcon = columnHeader.findViewById(R.id.hill_splitter_column_distance),
            inclinationIcon = columnHeader.findViewById(R.id.hill_splitter_column_inclination),
            speedIcon = columnHeader.findViewById(R.id.hill_splitter_column_speed)
        )
        // The header is the first child; rows are appended after it.
        addView(headerView)
    }

    /**
     * When the list outgrows the cache, the loop runs once per hill in the list and appends a
     * holder and its view each time. Afterwards rows.size is at least list.size, which is the
     * condition bindRows checks before binding.
     */
    private fun updateRows(list: List<Hill>) {
        if (list.size > rows.size) {
            list.indices.forEach { _ ->
                val rowView = LayoutInflater.from(context)
                    .inflate(R.layout.training_analysis_hill_splitter_row, this, false)

                val inclinationContainer = rowView.findViewById<LinearLayout>(R.id.hill_splitter_row_inclination_container)
                val inclinationIcon = rowView.findViewById<PolarGlyphView>(R.id.hill_splitter_row_icon)
                val numberTextView = rowView.findViewById<TextView>(R.id.hill_splitter_row_number)
                val durationTextView = rowView.findViewById<TextView>(R.id.hill_splitter_row_duration)
                val distanceTextView = rowView.findViewById<TextView>(R.id.hill_splitter_row_distance)
                val inclinationTextView = rowView.findViewById<TextView>(R.id.hill_splitter_row_inclination)
                val speedTextView = rowView.findViewById<TextView>(R.id.hill_splitter_row_speed)

                rows.add(
                    RowViewHolder(
                        rootView = rowView,
                        inclinationContainer = inclinationContainer,
                        inclinationIcon = inclinationIcon,
                        numberTextView = numberTextView,
                        durationTextView = durationTextView,
                        distanceTextView = distanceTextView,
                        inclinationTextView = inclinationTextView,
                        speedTextView = speedTextView
                    )
                )
                // Added to this layout so it shows below earlier rows; its visibility is set later
                // in bindRows.
                addView(rowView)
            }
        }

        bindRows(list)
    }

    /**
     * Colors each cell separately, the inclination cell through its container so the glyph and
     * text share the color; the row root keeps its own background.
     */
    private fun setRowBackground(row: RowViewHolder, color: Int) {
        row.numberTextView.setBackgroundColor(color)
        row.durationTextView.setBackgroundColor(color)
        row.distanceTextView.setBackgroundColor(color)
        row.inclinationContainer.setBackgroundColor(color)
        row.speedTextView.setBackgroundColor(color)
    }

    /**
     * Fills one row; displayNumber is shown as is, and the inclination cell depends on the hill
     * subtype. A Hill that is neither UpHill nor DownHill leaves that cell's text and glyph as an
     * earlier binding set them.
     */
    private fun bindRow(row: RowViewHolder, hill: Hill, displayNumber: Int) {
        row.numberTextView.text = displayNumber.toString()
        row.durationTextView.text = durationUtils.formatMillis(hill.duration)
        row.distanceTextView.text = TrainingAnalysisHelperKotlin.formatDistance(hill.distance.toDouble(), referenceTime, imperialUnits)
        row.speedTextView.text = TrainingAnalysisHelperKotlin.formatSpeedPace(hill.speed.toFloat(), referenceTime, imperialUnits, speedImperial)

        when (hill) {
            is UpHill -> {
                // Imperial climbs go through floorFeetToTwenty before formatting; both branches
                // show no decimals.
                row.inclinationTextView.text = if (imperialUnits) {
                    DateUtils2.formatDecimal(UnitConverter.floorFeetToTwenty(hill.ascent).toDouble(), 0)
                } else {
                    DateUtils2.formatDecimal(hill.ascent, 0)
                }
                // The glyph takes the text's current color so the icon and the number match.
                row.inclinationIcon.setGlyphTextColor(row.inclinationTextView.currentTextColor)
                row.inclinationIcon.setGlyph(context.getString(R.string.glyph_up_hill))
            }
            is DownHill -> {
                row.inclinationTextView.text = if (imperialUnits) {
                    DateUtils2.formatDecimal(UnitConverter.floorFeetToTwenty(hill.descent).toDouble(), 0)
                } else {
                    DateUtils2.formatDecimal(hill.descent, 0)
                }
                row.inclinationIcon.setGlyphTextColor(row.inclinationTextView.currentTextColor)
                row.inclinationIcon.setGlyph(context.getString(R.string.glyph_down_hill))
            }
        }
    }

    /**
     * Binds only when there are enough cached rows; otherwise nothing changes. Striping starts
     * with normalRowColor at index 0. Example: with 5 cached rows and 3 hills, rows 0 and 2 get
     * the normal color, row 1 the alternate color, and rows 3 and 4 are hidden.
     */
    private fun bindRows(list: List<Hill>) {
        if (list.size <= rows.size) {
            list.forEachIndexed { index, hill ->
                val row = rows[index]

                if (index % 2 == 0) {
                    setRowBackground(row, normalRowColor)
                } else {
                    setRowBackground(row, alternateRowColor)
                }

                // The shown number is the hill's own order, not its position in this list, so
                // filtering does not renumber the hills.
                bindRow(row, hill, hill.order)
                row.rootView.visibility = View.VISIBLE
            }

            (list.size until rows.size).forEach { index ->
                rows[index].rootView.visibility = View.GONE
            }
        }
    }

    // Selector items: 0 = all hills, 1 = up hills, 2 = down hills
    private fun setHeader(mapSampleDataType: MapSampleDataType) {
        // The selector becomes visible here because init hid it.
        header.selector.visibility = View.VISIBLE

        // Any type other than the three hill types is treated as all hills, with the hill-chart
        // glyph and index 0.
        val selectedIndex = when (mapSampleDataType) {
            MapSampleDataType.UP_HILLS -> {
                header.inclinationIcon.setGlyph(context.getString(R.string.glyph_select_hill_edit))
                1
            }
            MapSampleDataType.DOWN_HILLS -> {
                header.inclinationIcon.setGlyph(context.getString(R.string.glyph_select_down_hill))
                2
            }
            MapSampleDataType.HILLS_ALL -> {
                header.inclinationIcon.setGlyph(context.getString(R.string.glyph_hill_chart))
                0
            }
            else -> {
                header.inclinationIcon.setGlyph(context.getString(R.string.glyph_hill_chart))
                0
            }
        }

        header.selector.setSelectedItem(selectedIndex)
    }

    /**
     * A null listener leaves both the listener and the selected item unchanged.
     */
    fun setSelectorListener(valueChangedListener: SegmentedSelector.OnValueChangedListener?, selectedItem: Int) {
        if (valueChangedListener != null) {
            header.selector.setOnValueChangedListener(valueChangedListener)
            header.selector.setSelectedItem(selectedItem)
        }
    }

    /**
     * Settings are stored first because bindRow reads them. UP_HILLS and DOWN_HILLS keep only
     * hills of that subclass, and any other type shows the whole list. The header is updated after
     * the rows, then the view is made visible.
     */
    fun setHills(hillsList: List<Hill>, selectedSampleDataType: MapSampleDataType, referenceTime: Long, imperialUnits: Boolean, speedImperial: Boolean) {
        this.referenceTime = referenceTime
        this.imperialUnits = imperialUnits
        this.speedImperial = speedImperial
        this.sampleDataType = selectedSampleDataType

        when (selectedSampleDataType) {
            MapSampleDataType.UP_HILLS -> updateRows(hillsList.filterIsInstance<UpHill>())
            MapSampleDataType.DOWN_HILLS -> updateRows(hillsList.filterIsInstance<DownHill>())
            else -> updateRows(hillsList)
        }

        setHeader(selectedSampleDataType)
        visibility = View.VISIBLE
    }
}
