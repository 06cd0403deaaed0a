/*
 * Info row whose text comes from attribute index 0 of its styleable, or later from setInfoText.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintGlyphRowBinding
import app.styleables.StyleableAttributes

class InViewInformationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ConstraintGlyphRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, StyleableAttributes.InViewInformationLayout, defStyleAttr, 0).run {
            val alertText = getString(0)

            // The text is copied out before the typed array is recycled.
            recycle()

            setInfoText(alertText)
        }
    }

    fun setInfoText(text: String?) {
        binding.text.text = text
    }
}
