/*
 * A custom row that inflates perf_test_data_row into itself, with a heading, old and new value
 * texts, an info glyph and a checkbox. The child views are looked up once in init, so the setters
 * work as soon as the row is constructed. Each text setter replaces the text and then invalidates
 * the row.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.ViewIds
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class RunningTestUpdateDataRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Public so that callers read or change the checked state on the view directly; this class
     * adds no listener of its own.
     */
    val checkBox: CheckBox
    private val headingText: TextView
    private val newValueText: TextView
    private val oldValueText: TextView
    private val infoGlyph: PolarGlyphView
    fun setHeading(text: String) {
        headingText.setText(text)
        invalidate()
    }

    /**
     * The listener goes only on the glyph, not on the whole row.
     */
    fun setInfoGlyphClickListener(listener: OnClickListener) {
        infoGlyph.setOnClickListener(listener)
    }

    fun setNewValue(text: String) {
        newValueText.setText(text)
        invalidate()
    }

    fun setOldValue(text: String) {
        oldValueText.setText(text)
        invalidate()
    }

    /**
     * Inflating with this row as root attaches the children before the lookups run; a missing id
     * makes construction fail.
     */
    init {
        inflate(context, R.layout.perf_test_data_row, this)
        headingText = findViewById<TextView>(ViewIds.heading_text)
        oldValueText = findViewById<TextView>(ViewIds.old_value_text)
        newValueText = findViewById<TextView>(ViewIds.new_value_text)
        infoGlyph = findViewById<PolarGlyphView>(ViewIds.info_glyph)
        checkBox = findViewById<CheckBox>(ViewIds.checkbox)
    }
}
