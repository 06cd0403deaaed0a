/*
 * Row view that inflates a check-row layout into itself, then exposes its checkbox, an info glyph
 * click listener and setters for a heading, a new value and an old value text.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.binding.CheckRowBinding

class PerformanceTestUpdateDataRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this with attach set to true adds the inflated views directly as children of this
     * LinearLayout.
     */
    private val binding = CheckRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun getCheckBox(): CheckBox = binding.checkBox

    fun setHeading(text: String) {
        binding.firstText.text = text
        invalidate()
    }

    fun setInfoGlyphClickListener(listener: View.OnClickListener) = with(binding.secondGlyph) {
        setOnClickListener(listener)
    }

    fun setNewValue(text: String) {
        binding.secondText.text = text
        invalidate()
    }

    fun setOldValue(text: String) {
        binding.thirdText.text = text
        invalidate()
    }
}
