/*
 * Value row that shows a glyph and a title from XML attributes, with setters for an extra line of
 * text and for value-unit content. The value_title attribute fills the valueText view, while
 * setValueExtraText writes into titleText.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.ValueUnitBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.ValueUnitView.ContentItem

class SleepScoreValueLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = ValueUnitBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SleepScoreValueLayout, defStyleAttr, 0)
        val glyph = attrsArray.getString(R.styleable.SleepScoreValueLayout_glyph_text)
        val title = attrsArray.getString(R.styleable.SleepScoreValueLayout_value_title)
        attrsArray.recycle()

        // Each attribute is applied only when present, so an unset one leaves the inflated view's
        // content unchanged.
        glyph?.let{ binding.glyphView.setGlyph(it) }
        title?.let{ setValueTitle(it) }
    }

    private fun setValueTitle(text: String) {
        binding.valueText.text = text
    }

    fun setValueExtraText(text: String) {
        binding.titleText.text = text
    }

    /**
     * The items are spread into the view in order, so one call can show several value-unit pairs,
     * such as hours and minutes side by side.
     */
    fun setValueText(vararg valueUnit: ContentItem) {
        binding.valueUnitView.setContent(*valueUnit)
    }
}
