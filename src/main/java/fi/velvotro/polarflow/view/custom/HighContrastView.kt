/*
 * A text view that can add a custom drawable state, so state-list backgrounds or text colors can
 * show a high-contrast variant. setHighContrastOn stores the flag and asks for the drawable state
 * to be rebuilt, which runs the override below.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import fi.velvotro.polarflow.R

class HighContrastView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val HIGH_CONTRAST_STATE_SET = intArrayOf(R.attr.state_highcontrast)

    private var highContrastOn = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (highContrastOn) {
            // Asks the base class for one extra slot, so the single high-contrast state fits on
            // top of the states it fills in.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, HIGH_CONTRAST_STATE_SET)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    fun setHighContrastOn(highContrastOn: Boolean) {
        if (this.highContrastOn != highContrastOn) {
            this.highContrastOn = highContrastOn
            refreshDrawableState()
        }
    }
}
