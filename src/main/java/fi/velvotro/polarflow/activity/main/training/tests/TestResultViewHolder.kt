/*
 * Holds the views of one GlyphStatsBinding row for RecyclerView binding. Init copies each binding
 * view into a named field once.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.GlyphStatsBinding
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class TestResultViewHolder(binding: GlyphStatsBinding) : RecyclerView.ViewHolder(binding.root) {
    val trendGlyph: PolarGlyphView
    val additionalUnitText: TextView
    val additionalValueText: TextView
    val baselineText: TextView
    val itemLayout: View
    val topicGlyph: PolarGlyphView
    val topicText: TextView
    val unitText: TextView
    val valueText: TextView

    /**
     * The field names differ from the binding ids: topicText is valueText1, baselineText is
     * label3, valueText is valueText3, unitText is valueText2, additionalValueText is label2,
     * additionalUnitText is label1, and itemLayout is panel rather than the root.
     */
    init {
        val panel: View = binding.panel
        this.itemLayout = panel
        val topicGlyphView: PolarGlyphView = binding.glyphView
        this.topicGlyph = topicGlyphView
        val topicValueText: TextView = binding.valueText1
        this.topicText = topicValueText
        val label3: TextView = binding.label3
        this.baselineText = label3
        val trendGlyphView: PolarGlyphView = binding.glyphView2
        this.trendGlyph = trendGlyphView
        val valueText3: TextView = binding.valueText3
        this.valueText = valueText3
        val valueText2: TextView = binding.valueText2
        this.unitText = valueText2
        val label2: TextView = binding.label2
        this.additionalValueText = label2
        val label1: TextView = binding.label1
        this.additionalUnitText = label1
    }
}
